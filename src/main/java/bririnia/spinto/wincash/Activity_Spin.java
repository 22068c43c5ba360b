/*
 * Runs a prize wheel screen: each tap on the spin button turns the wheel image by a random angle,
 * maps where it stops to one of twelve coin values, takes one spin off the stored balance and
 * shows a win dialog. Spin and coin balances live behind Activity_Limit, and tvTimeLeft is static,
 * so other code and other instances see the same label. Spins are refused until that label reads
 * exactly "Time Left : 00", and the wallet button in the win dialog starts
 * Activity_Timer.timerSpin(). When the balance hits "0", a rewarded video (or a plain grant if
 * none is ready) resets it to Activity_Limit.SPIN. Banners and interstitials from AdMob, Facebook
 * and AppLovin are loaded in onCreate and shown at the wallet button and on back navigation.
 */
package bririnia.spinto.wincash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Random;

public class Activity_Spin extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Half of one 30-degree sector (360 / 24 = 15); getSector puts sector i between odd multiples
     * of it, so index 0 covers 15 up to 45 degrees and index 11 covers 345 up to 375.
     */
    private static final float HALF_SECTOR = 360f / (12 * 2);
    public final static Random RANDOM = new Random();
    public TextView tvSpinLeft;
    public Activity activity;
    public ImageView btnSpin;
    /**
     * Static, so this one reference is shared by every instance and reachable without an instance;
     * onDestroy clears it only while it still points at this screen's view.
     */
    public static TextView tvTimeLeft;
    public ImageView imgWheel;
    /**
     * End angle of the last spin's animation, in the 7000 to 7359 range once a spin has run; its
     * value mod 360 is where the wheel visibly rests.
     */
    public int degree = 0;
    public int degreeOld = 0;
    /**
     * True from animation start to the end handler; onBackPressed ignores the back key while it is
     * set.
     */
    public boolean isRunning = false;
    /**
     * Coin value of the last spin, read by the wallet button in dialogSpin when it credits the
     * win.
     */
    int sectorWon;
    /**
     * Count of win dialogs shown, persisted under "reqflow"/"iii"; its parity chooses which
     * interstitial path the wallet button uses.
     */
    int flowCount = 0;
    /**
     * Coin labels by sector index, so index 0 is worth 2 and the last index is worth 1; getSector
     * returns these strings and onAnimationEnd parses them.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView facebookAdView;
    private InterstitialAd interstitial;
    private AppLovinInterstitialAdDialog appLovinInterstitial;
    /**
     * Last AppLovin interstitial delivered by the load listener in onCreate; it stays null until
     * adReceived runs.
     */
    private AppLovinAd loadedAd;
    /**
     * AppLovin rewarded video used to refill spins once the balance reaches "0".
     */
    AppLovinIncentivizedInterstitial myIncent;

    @SuppressLint("RtlHardcoded")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Activity_Spin.this;
        SharedPreferences flowPreferences = getSharedPreferences("reqflow", Context.MODE_PRIVATE);
        // Restores the win-dialog count saved by dialogSpin, so the ad alternation carries over
        // between visits.
        flowCount = flowPreferences.getInt("iii", 0);
        // Create an ad.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The AdMob banner and the Facebook banner below are both added to this one container.
        bannerContainer.addView(adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloads after each close so the next isLoaded() check can find a fresh interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        facebookAdView =
                new AdView(
                        this, getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        bannerContainer.addView(facebookAdView);
        com.facebook.ads.AdListener adListener =
                new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
        facebookAdView.setAdListener(adListener);
        facebookAdView.loadAd();
        AppLovinSdk.initializeSdk(this);
        myIncent = AppLovinIncentivizedInterstitial.create(activity);
        // Starts fetching a rewarded video early so one may be ready when the balance first runs
        // out.
        myIncent.preload(null);
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
        // Dialog used by showAdMobOrAppLovinInterstitial to render loadedAd when AdMob has nothing
        // loaded.
        appLovinInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        Activity_Limit.toolbar(activity, getResources().getString(R.string.luckySpinner));
        imgWheel = findViewById(R.id.free_imgWheel);
        btnSpin = findViewById(R.id.tapspin);
        tvSpinLeft = findViewById(R.id.free_tvSpinLeft);
        tvTimeLeft = findViewById(R.id.free_tvTimeLeft);
        tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
        tvTimeLeft.setText("Time Left : 00");
        // Red background with white text flags an empty balance; white with black marks spins
        // available.
        if (Activity_Limit.getSpin().equals("0")) {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
        }
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                Activity_Limit.bounceClick(btnSpin);
                // Spinning is allowed only when the shared timer label reads exactly "Time Left :
                // 00"; any other text shows the wait dialog instead.
                if (!tvTimeLeft.getText().toString().matches("Time Left : 00")) {
                    Activity_Limit.dialogCommon(activity, "Wait", "Please wait for 5 seconds.");
                } else {
                    // With no spins left, a tap opens the refill dialog instead of turning the
                    // wheel.
                    if (Activity_Limit.getSpin().equals("0")) {
                        View dialogViews = LayoutInflater.from(activity).
                                inflate(R.layout.spinleft_activity, activity.findViewById(android.R.id.content), false);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogViews);
                        final AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView btnWatch = dialogViews.findViewById(R.id.free_btnWatch);
                        TextView btnLater = dialogViews.findViewById(R.id.free_btnLetter);
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Readiness is checked right after this preload request; when no
                                // video is ready, the else branch grants the spins anyway without
                                // one.
                                myIncent.preload(null);
                                if (myIncent.isAdReadyToDisplay()) {
                                    myIncent.show(activity, null, null, new AppLovinAdDisplayListener() {
                                        @Override
                                        public void adDisplayed(AppLovinAd appLovinAd) {
                                        }

                                        @Override
                                        public void adHidden(AppLovinAd appLovinAd) {
                                            Toast.makeText(Activity_Spin.this, "More Spin Added Successfully", Toast.LENGTH_SHORT).show();
                                            Activity_Limit.toolbar(activity, getResources().getString(R.string.luckySpinner));
                                            // The balance is set back to Activity_Limit.SPIN only
                                            // after the video is hidden, and another video is then
                                            // preloaded for the next refill.
                                            Activity_Limit.editorString("spin", Activity_Limit.SPIN);
                                            tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
                                            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                            tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                                            myIncent.preload(null);
                                        }
                                    });
                                } else {
                                    Toast.makeText(Activity_Spin.this, "Spin Added:Video Ad Not Loaded", Toast.LENGTH_LONG).show();
                                    Activity_Limit.editorString("spin", Activity_Limit.SPIN);
                                    tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
                                    tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                    tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        });
                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else { // Spin Condition Perform Here .
                        // Disabled for the whole animation so a second tap can't start an
                        // overlapping spin; onAnimationEnd re-enables it.
                        btnSpin.setEnabled(false);
                        // Starting from the previous end angle mod 360 keeps the wheel from
                        // jumping, since fillAfter left it drawn at that angle.
                        degreeOld = degree % 360;
                        // 7000 plus 0 to 359 gives about 19 full turns plus a random stop; for
                        // example nextInt returning 100 makes degree 7100, which rests at 260
                        // degrees.
                        degree = RANDOM.nextInt(360) + 7000;
                        RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(7000);
                        // Keeps the wheel drawn at the end angle after the animation instead of
                        // snapping back to its start.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new RotateAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                isRunning = true;
                                Activity_Limit.musicPlayer(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                try {
                                    // The wheel turns clockwise, so the pointer reads 360 minus
                                    // the resting angle. Example: degree 7100 gives 7100 % 360 =
                                    // 260, then 360 - 260 = 100, which falls in [75, 105) at index
                                    // 2, label "04", so 4 coins.
                                    sectorWon = Integer.parseInt(getSector(360 - (degree % 360)));
                                } catch (NumberFormatException e) {
                                    // getSector returns null for readings under 15, and
                                    // parseInt(null) throws, so that slice lands here and scores
                                    // 1, matching the "01" sector at 345 and above.
                                    sectorWon = 1;
                                }
                                // Balances are stored as strings, so each spin parses, decrements
                                // the remaining count, increments the played count, and writes
                                // both back.
                                int spinsLeft = Integer.parseInt(Activity_Limit.getSpin()) - 1;
                                int spinsPlayed = Integer.parseInt(Activity_Limit.getSpinCount()) + 1;
                                Activity_Limit.editorString("spin", String.valueOf(spinsLeft));
                                Activity_Limit.editorString("spinCount", String.valueOf(spinsPlayed));
                                tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
                                // When this spin used the last one, the refill dialog opens and
                                // the label turns red; the win dialog shown next opens after it.
                                if (Activity_Limit.getSpin().equals("0")) {
                                    View dialogViews = LayoutInflater.from(activity).
                                            inflate(R.layout.spinleft_activity, activity.findViewById(android.R.id.content), false);
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setView(dialogViews);
                                    final AlertDialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    TextView btnWatch = dialogViews.findViewById(R.id.free_btnWatch);
                                    TextView btnLater = dialogViews.findViewById(R.id.free_btnLetter);
                                    btnWatch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            if (myIncent.isAdReadyToDisplay()) {
                                                myIncent.show(activity, null, null, new AppLovinAdDisplayListener() {
                                                    @Override
                                                    public void adDisplayed(AppLovinAd appLovinAd) {
                                                    }

                                                    @Override
                                                    public void adHidden(AppLovinAd appLovinAd) {
                                                        Toast.makeText(Activity_Spin.this, "More Spin Added Successfully", Toast.LENGTH_SHORT).show();
                                                        Activity_Limit.toolbar(activity, getResources().getString(R.string.luckySpinner));
                                                        Activity_Limit.editorString("spin", Activity_Limit.SPIN);
                                                        tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
                                                        tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                                        tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                                                        myIncent.preload(null);
                                                    }
                                                });
                                            } else {
                                                Toast.makeText(Activity_Spin.this, "Spin Added:Video Ad Not Loaded", Toast.LENGTH_LONG).show();
                                                Activity_Limit.editorString("spin", Activity_Limit.SPIN);
                                                tvSpinLeft.setText("Spin Left : " + Activity_Limit.getSpin());
                                                tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                                tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                                            }
                                        }
                                    });
                                    btnLater.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                                    tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
                                }
                                // The result dialog comes last in the handler, after the balances
                                // are saved and any refill dialog is open.
                                dialogSpin(sectorWon);
                                isRunning = false;
                                btnSpin.setEnabled(true);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        imgWheel.startAnimation(rotateAnimation);
                    }
                }
            }
        });
    }

    /**
     * Tries AdMob first; otherwise shows whatever AppLovin ad the onCreate load listener stored in
     * loadedAd.
     */
    private void showAdMobOrAppLovinInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            appLovinInterstitial.showAndRender(loadedAd);
        }
     }

    /**
     * AdMob only, with no fallback; when nothing is loaded, no ad is shown.
     */
    private void showAdMobInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            // Re-renders the shared toolbar on each resume so balances changed elsewhere show up;
            // a missing title string is only logged.
            Activity_Limit.toolbar(activity, getResources().getString(R.string.luckySpinner));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner and the timer's label before the activity goes away.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        // Lets this screen's label go, unless a newer wheel screen has already taken its place.
        if (tvTimeLeft == findViewById(R.id.free_tvTimeLeft)) {
            tvTimeLeft = null;
        }
        super.onDestroy();
    }

    /**
     * Scans the sectors in order and returns the label of the first 30-degree band that contains
     * degrees. It returns null when nothing matches, which is the case for 0 to 14, and for
     * anything at 375 or above.
     */
    public String getSector(int degrees) {
        String value = null;
        int i = 0;
        do {
            if (degrees >= (i * 2 + 1) * HALF_SECTOR
                    && degrees < (i * 2 + 3) * HALF_SECTOR) {
                try {
                    value = Activity_Spin.sectors[i];
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            i++;
        } while (value == null && i < Activity_Spin.sectors.length);
        return value;
    }

    /**
     * coins is only the amount displayed. The credit uses the sectorWon field, which holds the same
     * value when called from onAnimationEnd.
     */
    public void dialogSpin(final int coins) {
        try {
            Activity_Limit.musicPlayer(R.raw.dialog);
            View dialogViews = LayoutInflater.from(activity).
                    inflate(R.layout.winpoints_activity, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogViews);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            TextView tvTitle = dialogViews.findViewById(R.id.free_tvTitle);
            TextView tvDescription = dialogViews.findViewById(R.id.tvDescription);
            TextView btnOk = dialogViews.findViewById(R.id.free_btnOk);
            tvTitle.setText("Congratulations");
            tvDescription.setText("You got " + coins + " coins!");
            btnOk.setText("Add To Wallet");
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Offline, the win is not credited and no ad is shown, but the timer below
                    // still starts and the dialog still closes.
                    if (isOnline()) {
                        if (!Activity_Limit.getSpin().equals("0")) {
                            // Even counts may fall back to AppLovin when AdMob has no ad; odd
                            // counts show AdMob only. No interstitial is shown when the balance is
                            // already "0".
                            if (flowCount % 2 == 0) {
                                showAdMobOrAppLovinInterstitial();
                            } else {
                                showAdMobInterstitial();
                            }
                        }
                        Activity_Limit.addPoint(sectorWon);
                        Activity_Limit.toolbar(activity, getResources().getString(R.string.luckySpinner));
                    } else {
                        Toast.makeText(activity, "Please Check Your Internet", Toast.LENGTH_LONG).show();
                    }
                    // Starts the cooldown whatever the network result, so the next spin waits for
                    // the timer label to return to 00.
                    Activity_Timer.timerSpin().start();
                    Activity_Limit.bounceClick(btnOk);
                    dialog.dismiss();
                }
            });
            // Incremented and committed synchronously each time the dialog is built, before the
            // user presses the button, so the next win uses the other parity.
            flowCount++;
            SharedPreferences.Editor flowEditor = getSharedPreferences("reqflow", Context.MODE_PRIVATE).edit();
            flowEditor.putInt("iii", flowCount);
            flowEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the system reports no active network, and true while one is connected or
     * still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the wheel is turning. Otherwise the screen finishes, an
        // interstitial is attempted, and Activity_Main is started with a right slide.
        if (!isRunning) {
            super.onBackPressed();
            finish();
            showAdMobOrAppLovinInterstitial();
            startActivity(new Intent(this, Activity_Main.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Loads a Facebook interstitial with this activity as its listener; onAdLoaded shows it as
     * soon as it arrives.
     */
    void showFBFull() {
        interstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitial.setAdListener(this);
        interstitial.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial the moment it finishes loading, with no other condition.
        interstitial.show();
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
