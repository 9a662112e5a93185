/*
 * Opens the privacy policy address held in the privacypolicyurl string resource in whatever app
 * handles ACTION_VIEW for it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.ActivitySettings;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final ActivitySettings activity;

    public PrivacyPolicyClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Because the address comes from resources, it can differ by configuration without any
        // code change.
        Uri uri = Uri.parse(activity.getString(R.string.privacypolicyurl));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
