package bririnia.spinto.wincash;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;

/**
 * The Application: keeps the application context for the static helpers, fills the default
 * limits at start and supplies the wait timer of the lucky wheel.
 */
public class Activity_Timer extends Application
{
    private static Context context;

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = getApplicationContext();
        Activity_Limit.checkPreferenceData();
    }

    public static Context getContext()
    {
        return context;
    }

    /**
     * Counts 5 seconds down in Activity_Spin.tvTimeLeft, "Time Left : 05" to "Time Left : 01",
     * and ends on "Time Left : 00", the text that lets the next spin through. While no wheel
     * screen is open, the ticks show nowhere.
     */
    public static CountDownTimer timerSpin()
    {
        return new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if (Activity_Spin.tvTimeLeft != null)
                    Activity_Spin.tvTimeLeft.setText(String.format("Time Left : %02d", Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void onFinish()
            {
                if (Activity_Spin.tvTimeLeft != null)
                    Activity_Spin.tvTimeLeft.setText("Time Left : 00");
            }
        };
    }
}
