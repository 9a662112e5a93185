// Stand-in for AppLovin MAX's MaxNativeAdView (not served here): only the members the app calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A native ad's view: here a blank ad, a coloured box marked "Ad". */
public final class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
        TextView blank = new TextView(context);
        blank.setText("Ad");
        blank.setGravity(Gravity.CENTER);
        blank.setTextColor(Color.BLACK);
        blank.setBackgroundColor(0xFFCE93D8);
        addView(blank, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * getResources().getDisplayMetrics().density)));
    }
}
