/*
 * Opens the system notification settings screen for this app's package when clicked. It chooses
 * between the public API constants and their raw string forms according to the SDK level.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import ralravo.memes.stickers.wasticker.activities.ActivitySettings;

import java.util.Objects;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final ActivitySettings activity;

    public NotificationSettingsClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fails fast with NullPointerException before any intent is built.
        Objects.requireNonNull(activity);
        Intent i = new Intent();
        // From Android O the screen takes the package through EXTRA_APP_PACKAGE. Older releases
        // use the same action string with raw app_package and app_uid extras, which carry the
        // package name and the app's uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, "ralravo.memes.stickers.wasticker");
        } else {
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra("app_package", "ralravo.memes.stickers.wasticker");
            i.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        activity.startActivity(i);
    }
}
