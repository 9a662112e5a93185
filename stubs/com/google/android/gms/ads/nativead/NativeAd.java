// Stand-in for Google Mobile Ads' NativeAd (not served here): only the members the app calls.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
