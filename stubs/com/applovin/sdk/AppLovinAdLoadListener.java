// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
