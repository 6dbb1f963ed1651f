/*
 * Holds ad unit names and counters as static fields, plus loadBanner, which places a banner in a
 * given container. For ad-free users, the outer container is hidden and nothing is requested.
 * Otherwise, a new AdView replaces whatever bannerView held, and its listener hides the shimmer
 * and shows the container on load, or hides the container if loading fails.
 */
package com.lorlatec.worklog.tracker.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class WorkLogAdConstant {

    public static String Ad_Banner = "worklog-banner";
    public static String Ad_Full = "worklog-interstitial";
    public static boolean isAdShown = false;
    public static int adShown = 0;
    public static int adCount = 0;

    public static void loadBanner(Activity activity, final FrameLayout frmMainBannerView, final FrameLayout frmShimmer, FrameLayout bannerView) {
        if (AppPref.getIsAdfree(activity)) {
            frmMainBannerView.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Ad_Banner);
        adView.setAdSize(AdSize.BANNER);
        // Clearing first keeps repeated calls from stacking banners.
        bannerView.removeAllViews();
        bannerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frmShimmer.setVisibility(View.GONE);
                frmMainBannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                frmMainBannerView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
