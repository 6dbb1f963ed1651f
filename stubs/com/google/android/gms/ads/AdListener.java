/* Stand-in for Google Mobile Ads (not served here): no ad is ever served, every load fails with "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
