// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

/** A rewarded video that is never ready. */
public class AppLovinIncentivizedInterstitial {
    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show(Context context, Object rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener) {
    }
}
