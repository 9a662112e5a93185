/*
 * Native ad listener for the entry screen. On a load, it swaps the stored ad for the new one,
 * hides the content layout and puts the ad view in the given container. On a failure, it shows the
 * download button and hides the progress view. The download button is shown on both paths.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class EntryNativeAdListener extends MaxNativeAdListener {
	public final EntryActivity.PackLoadTask loadTask;

	public final FrameLayout container;

	public EntryNativeAdListener(EntryActivity.PackLoadTask loadTask, FrameLayout container) {
		super();
		this.loadTask = loadTask;
		this.container = container;
	}

	@Override
	public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
		// The ad from an earlier load is destroyed through the loader before the reference is
		// overwritten.
		MaxAd oldAd = this.loadTask.entryActivity.maxAd;
		if (oldAd != null) {
			this.loadTask.entryActivity.maxAdLoader.destroy(oldAd);
		}

		this.loadTask.entryActivity.maxAd = ad;

		this.loadTask.entryActivity.contentLayout.setVisibility(View.GONE);
		this.loadTask.entryActivity.downloadButton.setVisibility(View.VISIBLE);
		// Emptying the container first means only the newest ad view is shown, not stacked over
		// older ones.
		container.removeAllViews();
		container.addView(nativeAdView);
	}

	@Override
	public void onNativeAdLoadFailed(final String placementId, final MaxError error) {
		loadTask.entryActivity.downloadButton.setVisibility(View.VISIBLE);
		loadTask.entryActivity.progressView.setVisibility(View.GONE);
	}

	@Override
	public void onNativeAdClicked(final MaxAd ad) {
	}
}
