/*
 * Opens the stored url with ACTION_VIEW from the held info activity when clicked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ralravo.memes.stickers.wasticker.activities.StickerPackInfoActivity;

/**
 * An on-click listener that when clicked, opens the given URL
 */
public final class WebLinkClickListener implements View.OnClickListener {
    public final StickerPackInfoActivity activity;
    public final String url;

    public WebLinkClickListener(StickerPackInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Uri.parse does not validate its input, so a malformed url reaches startActivity
        // unchanged.
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
