/*
 * Shows the splash layout full screen while an AdMob interstitial loads, then after a fixed delay
 * opens StartActivity and closes itself. The delayed step runs on a Handler owned by this
 * activity, and onDestroy clears that Handler. The interstitial is shown only if it has loaded by
 * then.
 */
package bririnia.spinto.wincash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Splash extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Holds the delayed start-up step, so onDestroy can drop it along with anything else posted
     * here.
     */
    private final Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad after each close so the unit has one queued again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        try {
            // After 2000 ms, opens StartActivity, finishes the splash, then shows the interstitial
            // only if it loaded within that time. Leaving the splash first cancels it.
            handler.postDelayed(new Runnable() {
                public void run() {
                    startActivity(new Intent(Activity_Splash.this, StartActivity.class));
                    finish();
                    showAdMobInterstitial();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }, 2000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showAdMobInterstitial() {
        // Does nothing when the ad hasn't finished loading, so a slow load skips the ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
