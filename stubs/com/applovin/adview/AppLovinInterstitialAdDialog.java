// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
    }
}
