// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
