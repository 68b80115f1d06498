// Stand-in for Google Mobile Ads (not served as a usable jar): the request that a rewarded ad
// loads with; the game sets nothing on it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
