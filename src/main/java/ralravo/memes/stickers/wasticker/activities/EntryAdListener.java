/*
 * Ad listener for a pack-load task: when the ad fails to load, it shows the entry activity's
 * download button and hides its progress view.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EntryAdListener extends AdListener {
	public final EntryActivity.PackLoadTask loadTask;
	
	public EntryAdListener(EntryActivity.PackLoadTask loadTask) {
		super();
		this.loadTask = loadTask;
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		loadTask.entryActivity.downloadButton.setVisibility(View.VISIBLE);
		loadTask.entryActivity.progressView.setVisibility(View.GONE);
	}
}
