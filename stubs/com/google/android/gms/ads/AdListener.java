// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
