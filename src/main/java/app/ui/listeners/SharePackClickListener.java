/*
 * On click, opens a share chooser with a plain-text message that points to this app in the store,
 * then dismisses the bottom sheet that held the button.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

public final class SharePackClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;
    public final BottomSheetDialog sheet;

    public SharePackClickListener(StickerPackListActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        StickerPackListActivity packListActivity = activity;
        Dialog bottomSheetDialog = sheet;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message is share_text, then the activity's playStoreUrl, then the package name. The
        // package name is appended directly to playStoreUrl with no separator.
        String sendText = packListActivity.getString(R.string.share_text) + packListActivity.playStoreUrl +
                "ralravo.memes.stickers.wasticker";
        // The subject uses app_name from another package's R class rather than the app's own.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, packListActivity.getString(
                de.mateware.snacky.R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, sendText);
        packListActivity.startActivity(Intent.createChooser(shareIntent, packListActivity
                .getString(R.string.btn_shareuse)));

        // The sheet is dismissed after startActivity, once the chooser has been requested.
        bottomSheetDialog.dismiss();
    }
}
