/*
 * Stand-in for Google's ad SDK, not the real one: no ad is served here. An ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
