/*
 * When AdConfig enables AdMob, loadBanner creates a standard-size banner with the configured unit
 * id, adds it to the given container and requests an ad. Otherwise it hides the container and
 * loads nothing.
 */
package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.AdConfig;

/**
 * Puts an AdMob banner into a container, or hides the container when AdMob is turned off.
 */
public class AdManager {
    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadBanner(ViewGroup container) {
        if (!AdConfig.admobEnabled) {
            // GONE rather than INVISIBLE, so the empty slot takes no space in the layout.
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.admobBannerId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
