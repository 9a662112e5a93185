package ralravo.memes.stickers.wasticker.activities;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
	
	public InterstitialAdCallback(StickerPackDetailsActivity.DetailsAdHandler owner) {
		super();
		this.owner = owner;
	}
	
	public final StickerPackDetailsActivity.DetailsAdHandler owner;
	
	@Override
	public void onAdDismissedFullScreenContent() {
		// Work resumes once the ad is dismissed, or when it fails to show.
		owner.activity.addStickerPackToWhatsApp();
		
	}
	
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		Log.d("TAG", "The ad failed to show.");
		owner.activity.mInterstitialAd = null;
		owner.activity.addStickerPackToWhatsApp();
	}
	
	@Override
	public void onAdShowedFullScreenContent() {
		// Don't forget to set the ad reference to null so you
		// don't show the ad a second time.
		owner.activity.mInterstitialAd = null;
		Log.d("TAG", "The ad was shown.");
	}
}
