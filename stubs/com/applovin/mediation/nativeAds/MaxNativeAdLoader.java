// Stand-in for AppLovin MAX's MaxNativeAdLoader (not served here): only the members the app calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Loads native ads: answers later on the main thread, a blank ad or, with no unit id, an error. */
public final class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener = new MaxNativeAdListener() {
    };
    private final java.util.Map<MaxAd, MaxNativeAdView> views = new java.util.HashMap<>();

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError());
                return;
            }
            MaxAd ad = new MaxAd();
            MaxNativeAdView view = new MaxNativeAdView(context);
            views.put(ad, view);
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /** Takes the ad's view off the screen. */
    public void destroy(MaxAd ad) {
        MaxNativeAdView view = views.remove(ad);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
