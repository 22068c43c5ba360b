// Stand-in for an ad SDK (ad services are not rebuilt): called members only; no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
