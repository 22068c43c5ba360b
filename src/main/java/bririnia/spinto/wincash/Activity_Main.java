/*
 * Home screen that shows banner ads, counts how often it is created, asks for a store rating with
 * a point reward, and sends taps to the wallet, share, spin, scratch and slot screens. onCreate
 * works in a set order: layout, an AdMob and an Audience Network banner in one container, a
 * reloading AdMob interstitial, the opening counter, the rating dialog, and then the shared
 * toolbar and click handlers. Some taps try interstitials first: wallet and spin show a loaded
 * AdMob one and request an Audience Network one, slot only requests the latter, and share and
 * scratch show none. Back leads to StartActivity rather than to the previous screen.
 */
package bririnia.spinto.wincash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Random;

public class Activity_Main extends AppCompatActivity implements InterstitialAdListener {

    LinearLayout free_Wallet;

    LinearLayout free_Share;
    LinearLayout free_Spin;
    LinearLayout free_Scratch;
    LinearLayout free_Slot;
    ImageView img_spin;
    ImageView img_scratch;
    ImageView img_share;
    ImageView img_slot;
    /**
     * Mirrors the stored "iiii" value in "adsflow"; while it is 0 the rating dialog appears on
     * every creation of this screen.
     */
    int rated = 0;
    /**
     * Read from "c_ii" in "scratchflow", then incremented and saved before showRatingDialog
     * decides whether to add the Cancel button.
     */
    int openCount = 0;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Holds the last reward granted by the rating dialog, between 100 and 499.
     */
    int randomNumber;
    private Activity activity;
    private InterstitialAd interstitial;
    /**
     * Static and set on each onCreate so that the rating dialog can build the store link from it.
     */
    public static String PACKAGE_NAME;

    private AdView adView1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The AdMob banner is added first and the Audience Network banner after it, so both sit in
        // bannerContainer in that order.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(Activity_Main.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ////////////// FB BANNER CODE HERE //////////////
        AudienceNetworkAds.initialize(this);
        adView1 = new AdView(this, getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        bannerContainer.addView(adView1);

        AdListener adListener1 = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView1.setAdListener(adListener1);

        // Request an ad
        adView1.loadAd();

        // Loaded once here and again after each close by the listener; showAdMobInterstitial shows
        // it only once a load has finished, so earlier taps open the next screen with no ad.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Sets "firstTime" to true in the default preferences once; later runs find it already
        // true and skip the write.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!defaultPreferences.getBoolean("firstTime", false)) {
            SharedPreferences.Editor editor = defaultPreferences.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        PACKAGE_NAME = getApplicationContext().getPackageName();

        SharedPreferences openings = getSharedPreferences("scratchflow", Context.MODE_PRIVATE);
        openCount = openings.getInt("c_ii",0);

        SharedPreferences rating = getSharedPreferences("adsflow", Context.MODE_PRIVATE);
        rated = rating.getInt("iiii",0);

        // The counter is saved synchronously before the dialog check; a stored 8, for example,
        // becomes 9 here, which already leaves out the Cancel button.
        openCount++;

        SharedPreferences.Editor openingsEditor = openings.edit();
        openingsEditor.putInt("c_ii", openCount);
        openingsEditor.commit();

        // rated changes only when the positive button is pressed, so the dialog returns on each
        // creation until then.
        if (rated == 0)
            showRatingDialog();

        activity = this;

        // Must follow setContentView, because it looks up R.id.toolbar in this layout.
        Activity_Limit.toolbar(activity,getResources().getString(R.string.app_name));

        img_spin = findViewById(R.id.img_spin);
        img_scratch = findViewById(R.id.img_scratch);
        img_slot = findViewById(R.id.img_slot);
        img_share=findViewById(R.id.share);
        free_Share = findViewById(R.id.free_Share);
        free_Spin = findViewById(R.id.free_Spin);
        free_Scratch = findViewById(R.id.free_Scratch);
        free_Slot = findViewById(R.id.free_Slot);

        free_Wallet = findViewById(R.id.free_Wallet);
        free_Wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The AdMob call shows an ad at once only if one is already loaded, while the
                // Audience Network call just starts a request.
                showAdMobInterstitial();
                showFBFull();
                Activity_Limit.bounceClick(free_Wallet);
                startActivity(new Intent(Activity_Main.this, Activity_Wallet.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Activity_Limit.bounceClick(free_Share);
                startActivity(new Intent(Activity_Main.this, Activity_Share.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdMobInterstitial();
                showFBFull();

                Activity_Limit.bounceClick(free_Spin);
                startActivity(new Intent(Activity_Main.this, Activity_Spin.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Limit.bounceClick(free_Scratch);
                startActivity(new Intent(Activity_Main.this, Activity_Scratch.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Slot shows no AdMob interstitial and only requests an Audience Network one.
            showFBFull();

                Activity_Limit.bounceClick(free_Slot);
                startActivity(new Intent(Activity_Main.this, Activity_MatchMachine.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        // One Animation object is started on all four images, so they blink in step.
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        img_scratch.startAnimation(startAnimation);
        img_spin.startAnimation(startAnimation);
        img_slot.startAnimation(startAnimation);
        img_share.startAnimation(startAnimation);

    }

    @Override
    protected void onDestroy() {
        // Releases the Audience Network banner and the most recent interstitial; earlier
        // interstitials were already destroyed in showFBFull.
        if (adView1 != null) {
            adView1.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
        }

        super.onDestroy();
    }

    /**
     * Loads nothing when no ad is ready; reloading is left to the first request in onCreate and to
     * the onAdClosed listener.
     */
    private void showAdMobInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * With setCancelable(false), the Cancel button is the only way out other than rating. It is
     * added only while openCount < 9, which means the first eight creations of this screen, because
     * openCount is 1 on the first.
     */
    private void showRatingDialog()
    {

        AlertDialog.Builder alert_dialog_builder = new AlertDialog.Builder(Activity_Main.this);

        alert_dialog_builder.setTitle("Attention! One Time Offer.");
        alert_dialog_builder.setCancelable(false);
        View review_dialog_content = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);

        alert_dialog_builder.setPositiveButton("Rate 5 Star Now",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Opens a fresh Activity_Main before the store page; the new instance runs
                        // onCreate after this callback returns, by which time "iiii" is 1, so it
                        // shows no rating dialog but does count another opening.
                        startActivity(new Intent(Activity_Main.this, Activity_Main.class));
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        dialog.dismiss();
                        rated = 1;
                        SharedPreferences rating = getSharedPreferences("adsflow", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ratingEditor = rating.edit();
                        ratingEditor.putInt("iiii", rated);
                        ratingEditor.commit();

                        Random rand = new Random();
                        // nextInt(400) returns 0 to 399, so the reward is 100 to 499; a draw of
                        // 250, for example, grants 350 points, added to both "point" and
                        // "tempPoint".
                        randomNumber = rand.nextInt(400) + 100;
                        Activity_Limit.addPoint(randomNumber);
                    }
                });

        if(openCount < 9)
        {
            // The empty handler is enough because a dialog button dismisses the dialog by default;
            // rated stays 0, so the dialog comes back on the next creation.
            alert_dialog_builder.setNeutralButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }

        alert_dialog_builder.setView(review_dialog_content);

        AlertDialog alertDialog1 = alert_dialog_builder.create();

        // show alert
        alertDialog1.show();
    }

    @Override
    public void onBackPressed()
    {
        // Finishing after starting StartActivity takes this screen off the back stack; the
        // toolbar's back arrow also ends up here.
        startActivity(new Intent(Activity_Main.this, StartActivity.class));
        Activity_Main.this.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Each call builds and loads a fresh interstitial. onAdLoaded shows it as soon as it arrives,
     * which may be after the next screen has opened. The field keeps only the latest one, and the
     * one before it is destroyed.
     */
    void showFBFull() {
        if (interstitial != null) {
            interstitial.destroy();
        }
        // Instantiate an InterstitialAd object.
        interstitial = new InterstitialAd(Activity_Main.this, getString(R.string.fb_interstitial));
        // This activity listens to every interstitial made here, which is what lets onAdLoaded
        // cast its argument to InterstitialAd; the banner uses its own listener.
        interstitial.setAdListener(this);

        // Load a new interstitial ad
        interstitial.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad that loaded, which need not be the latest one in the field
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }


    /**
     * A failed load is ignored; the next tap that calls showFBFull just requests a new ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

}
