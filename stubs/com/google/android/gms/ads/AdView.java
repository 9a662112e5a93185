// Stand-in for Google Mobile Ads' AdView (banner) (not served here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: a load answers later on the main thread, a blank ad of the size or, with no unit id, a logged error. */
public final class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    private String unitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                Log.w("AdView", "Invalid request: no ad unit id");
                return;
            }
            float dp = getResources().getDisplayMetrics().density;
            TextView blank = new TextView(getContext());
            blank.setText("Ad");
            blank.setGravity(Gravity.CENTER);
            blank.setTextColor(Color.BLACK);
            blank.setBackgroundColor(0xFF90CAF9);
            removeAllViews();
            addView(blank, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp), Gravity.CENTER));
        });
    }
}
