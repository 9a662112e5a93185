package ralravo.memes.stickers.wasticker.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the ad fails to load, the download button is shown and the progress view hidden so the
 * screen does not stay waiting.
 */
public final class EntryAdListener extends AdListener {
	public final EntryActivity.PackLoadTask listener;
	
	public EntryAdListener(EntryActivity.PackLoadTask listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		listener.entryActivity.downloadButton.setVisibility(View.VISIBLE);
		listener.entryActivity.progressView.setVisibility(View.GONE);
	}
}
