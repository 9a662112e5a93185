/*
 * Builds the settings screen with a toolbar whose up arrow is always on. The about, privacy policy
 * and notification rows each get their own listener built on this activity.
 */
package ralravo.memes.stickers.wasticker.activities;

import android.os.Bundle;

import app.ui.listeners.AboutClickListener;
import app.ui.listeners.BaseSupportActivity;
import app.ui.listeners.NotificationSettingsClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;

import ralravo.memes.stickers.wasticker.R;

/**
 * Settings: about, privacy policy and the app's notification settings.
 */
public class ActivitySettings extends BaseSupportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // getSupportActionBar on the next line relies on this call having installed the toolbar as
        // the action bar.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings_title);

        findViewById(R.id.settings_about).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.settings_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.settings_notifications).setOnClickListener(new NotificationSettingsClickListener(this));
    }
}
