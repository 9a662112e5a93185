/*
 * Puts each native ad the pack-load task's loader delivers on that task's EntryActivity, which
 * keeps only the latest ad in its nativeAd field and shows it in the adMob_native container.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ralravo.memes.stickers.wasticker.R;

/**
 * Shows a loaded AdMob native ad in its container in place of the loading content, and reveals
 * the download button.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
	public final EntryActivity.PackLoadTask loadTask;

	public NativeAdLoadedListener(EntryActivity.PackLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void onNativeAdLoaded(NativeAd nativeAd) {
		EntryActivity activity = loadTask.entryActivity;
		// The old ad is destroyed before its field is overwritten, because nothing holds it
		// afterwards.
		if (activity.nativeAd != null) {
			activity.nativeAd.destroy();
		}
		activity.nativeAd = nativeAd;
		NativeAdView adView = new NativeAdView(activity);
		adView.setNativeAd(nativeAd);
		FrameLayout container = activity.findViewById(R.id.adMob_native);
		// Clearing first leaves one ad view in the container when a load answers more than once.
		container.removeAllViews();
		container.addView(adView);
		activity.contentLayout.setVisibility(View.GONE);
		activity.downloadButton.setVisibility(View.VISIBLE);
	}
}
