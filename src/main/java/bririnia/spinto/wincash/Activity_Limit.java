/*
 * Keeps the point balance and per-game values in the private "Funny4Earn" preferences, and bundles
 * small UI helpers for screens: a one-button dialog, a click sound, a bounce animation and a
 * toolbar setup. Every read goes through sharedPreferences(), which also sets the static
 * _sharedPreferences that both editor helpers write through, so a read must happen before the
 * first write. Points are stored as decimal strings, and addPoint and minusPoint read, change and
 * rewrite both "point" and "tempPoint". The toolbar shows the balance as read when it is built.
 */
package bririnia.spinto.wincash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Activity_Limit
{
    private Activity activity;
    /**
     * Null until sharedPreferences() first runs; editorString and editorBoolean use it directly
     * and throw a NullPointerException if called before that.
     */
    public static SharedPreferences _sharedPreferences;

    /**
     * Starting values that checkPreferenceData writes under "spin", "scratch" and "slot" only when
     * those keys are absent, so changing them does not alter values already stored on a device.
     */
    public static String SPIN = "20";
    public static String SCRATCH = "20";

    public static String SLOT = "2000";

    public Activity_Limit(Activity activity)
    {
        this.activity = activity;
    }

    public static SharedPreferences sharedPreferences()
    {
        // Fetches the preferences on every call and overwrites the static field, so any caller of
        // this method also readies the editor helpers.
        _sharedPreferences = Activity_Timer.getContext().getSharedPreferences("Funny4Earn", Context.MODE_PRIVATE);
        return _sharedPreferences;
    }

    public static SharedPreferences.Editor editorString(String name, String value)
    {
        // commit writes synchronously and its boolean result is dropped; the returned editor has
        // already been committed.
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(name,value);
        editor.commit();
        return editor;
    }

    public static SharedPreferences.Editor editorBoolean(String name,boolean value)
    {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putBoolean(name,value);
        editor.commit();
        return  editor;
    }

    public static void checkPreferenceData()
    {
        // Each check calls sharedPreferences() first, which sets _sharedPreferences before the
        // editor helper needs it; every write is guarded by contains, so running this on each
        // start only fills in missing keys.
        if (!sharedPreferences().contains("isAppOpenFirstTime"))
            editorBoolean("isAppOpenFirstTime",true);

        if (!sharedPreferences().contains("spin"))
            editorString("spin", SPIN);

        if (!sharedPreferences().contains("scratch"))
            editorString("scratch", SCRATCH);
        if (!sharedPreferences().contains("slot"))
            editorString("slot", SLOT);

        if (!sharedPreferences().contains("scratch"))
            editorString("scratch",SCRATCH);

        // "tempPoint" starts at "0", while "point" gets no default here and getPoints falls back
        // to "0" when it is absent.
        if (!sharedPreferences().contains("tempPoint"))
            editorString("tempPoint","0");
    }

    public static String getSpin()
    {
        return sharedPreferences().getString("spin","0");
    }

    public static String getSlot()
    {
        return sharedPreferences().getString("slot","0");
    }

    public static String getScratch()
    {
        return sharedPreferences().getString("scratch","0");
    }

    /**
     * The count keys get no default in checkPreferenceData, so these return "0" until the key is
     * stored.
     */
    public static String getSpinCount()
    {
        return sharedPreferences().getString("spinCount","0");
    }

    public static String getSlotCount()
    {
        return sharedPreferences().getString("slotCount","0");
    }

    public static String getScratchCount()
    {
        return sharedPreferences().getString("scratchCount","0");
    }

    /**
     * Plays the dialog sound, then shows the winpoints_activity layout as a non-cancelable dialog,
     * so the OK view is its only way to close; the content view is passed as parent only for
     * layout parameters and is not attached to.
     */
    public static void dialogCommon(Activity activity, String title, String description)
    {

        musicPlayer(R.raw.dialog);
        View v = LayoutInflater.from(activity).inflate(R.layout.winpoints_activity, activity.findViewById(android.R.id.content),false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(v);
        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();
        TextView mTitle = v.findViewById(R.id.free_tvTitle);
        TextView mDescription = v.findViewById(R.id.tvDescription);
        TextView ok = v.findViewById(R.id.free_btnOk);
        mTitle.setText(title);
        mDescription.setText(description);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                bounceClick(ok);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new player on each call; the completion listener stops and releases it once the
     * track ends, and only IllegalStateException is caught and printed.
     */
    public static void musicPlayer(int track)
    {
        try
        {
            final MediaPlayer player = MediaPlayer.create(Activity_Timer.getContext(),track);
            player.setLooping(false);
            player.setVolume(100,100);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    player.stop();
                    player.release();
                }
            });

        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    public static void bounceClick(View view)
    {
        // A fresh Animation is loaded per call, so bouncing several views at once does not share
        // one animation object.
        final Animation bounce = AnimationUtils.loadAnimation(Activity_Timer.getContext(),R.anim.bounce_click);
        double amplitude = 0.1;
        double frequency = 10;
        bounce.setInterpolator(new Activity_MyBounceInterpolator(amplitude,frequency));
        view.startAnimation(bounce);
    }

    /**
     * getPoints runs sharedPreferences() before editorString needs the field, and Integer.parseInt
     * accepts its zero padding: a balance read as "0037" plus 50 is stored as "87". "tempPoint"
     * receives the same amount in a second commit.
     */
    public static void addPoint(int point)
    {
        editorString("point",String.valueOf(Integer.parseInt(getPoints()) + point));
        editorString("tempPoint", String.valueOf(Integer.parseInt(getTempPoint()) + point));
    }

    /**
     * Mirrors addPoint with subtraction, again as two separate commits.
     */
    public static void minusPoint(int point)
    {
        editorString("point",String.valueOf(Integer.parseInt(getPoints()) - point));
        editorString("tempPoint", String.valueOf(Integer.parseInt(getTempPoint()) - point));
    }

    /**
     * Pads to at least four digits for display, so 7 reads "0007" while 12345 stays "12345";
     * addPoint and minusPoint store the value unpadded.
     */
    public static String getPoints()
    {
        return  String.format("%04d", Integer.parseInt(sharedPreferences().getString("point","0")));
    }

    public static String getTempPoint()
    {
        return  sharedPreferences().getString("tempPoint","0");
    }

    /**
     * The activity must be an AppCompatActivity whose layout holds R.id.toolbar with
     * free_PointToolbar and free_TitleToolbar, so call this after setContentView. The balance
     * text, such as "0042 Cn", is set once here and does not refresh on its own.
     */
    public static void toolbar(final Activity activity, String title)
    {

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView free_PointToolbar = toolbar.findViewById(R.id.free_PointToolbar);
        TextView free_TitleToolbar = toolbar.findViewById(R.id.free_TitleToolbar);
        free_TitleToolbar.setText(title);
        free_PointToolbar.setText(getPoints()+" Cn");
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's own onBackPressed, so an override
                // such as the one in Activity_Main decides where it leads.
                activity.onBackPressed();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

}
