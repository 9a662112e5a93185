/*
 * On click, opens a chooser of apps that can compose an email to the stored address, titled with
 * the info_send_email_to_prompt string.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.StickerPackInfoActivity;

/**
 * An on-click listener that sends an email
 */
public final class EmailClickListener implements View.OnClickListener {
    public final StickerPackInfoActivity activity;
    public final String address;


    public EmailClickListener(StickerPackInfoActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        StickerPackInfoActivity infoActivity = activity;
        String emailAddress = address;

        // ACTION_SENDTO with a mailto URI limits the chooser to email handlers. The address is
        // also put in EXTRA_EMAIL as a one-element array, the form that extra takes.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", emailAddress, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        infoActivity.startActivity(Intent.createChooser(intent,
                infoActivity.getResources().getString(R.string.info_send_email_to_prompt)));
    }
}
