/* Stand-in for Google Mobile Ads (not served here): no ad is ever served, every load fails with "no fill". */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
