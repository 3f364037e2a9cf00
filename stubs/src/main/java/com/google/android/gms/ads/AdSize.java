/*
 * Stand-in for Google's ad SDK, not the real one: no ad is served here. A banner's size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
