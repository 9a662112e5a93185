// Stand-in for Google Mobile Ads' NativeAdView (not served here): only the members the app calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a native ad: here a blank one, a coloured box marked "Ad" (none once the ad is destroyed). */
public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        if (nativeAd.destroyed) {
            return;
        }
        TextView blank = new TextView(getContext());
        blank.setText("Ad");
        blank.setGravity(Gravity.CENTER);
        blank.setTextColor(Color.BLACK);
        blank.setBackgroundColor(0xFFFFE082);
        addView(blank, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * getResources().getDisplayMetrics().density)));
    }
}
