/*
 * Shows the tray image and publisher that the details screen passed in, then sets up the website,
 * email, privacy policy and license rows through showLink, which hides each row whose value is
 * empty or missing.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.BaseSupportActivity;
import app.ui.listeners.EmailClickListener;
import app.ui.listeners.WebLinkClickListener;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.recyclerview.StickerGridAdapter;

/**
 * A pack's tray, publisher and links, as the details screen passes them in its extras.
 */
public class StickerPackInfoActivity extends BaseSupportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_info);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.info_title);

        Intent intent = getIntent();
        // Unlike the link rows, the tray extra has no empty check, so callers must always send it.
        StickerGridAdapter.loadImage(findViewById(R.id.info_tray), Uri.parse(intent.getStringExtra("tray")));
        ((TextView) findViewById(R.id.info_publisher)).setText(intent.getStringExtra("publisher"));
        showLink(R.id.info_website, intent.getStringExtra("website"), false);
        // Only the email row passes true, so its tap goes to EmailClickListener instead of a web
        // link.
        showLink(R.id.info_email, intent.getStringExtra("email"), true);
        showLink(R.id.info_privacy_policy, intent.getStringExtra("privacy_policy"), false);
        showLink(R.id.info_license, intent.getStringExtra("license"), false);
    }

    /**
     * A row with no value is hidden; otherwise a tap opens its URL, or the mail chooser for email.
     */
    public void showLink(int rowId, String value, boolean email) {
        View row = findViewById(rowId);
        // isEmpty treats a missing extra (null) and an empty string alike, so the row hides in
        // either case.
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setOnClickListener(email ? new EmailClickListener(this, value)
                    : new WebLinkClickListener(this, value));
        }
    }
}
