// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();
}
