// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
