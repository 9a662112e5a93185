/*
 * Checks the three rows of ActivitySettings. The about row opens a dialog whose version text is
 * the label followed by 1, and that dialog closes from its positive button. The privacy-policy row
 * and the notification row start activities whose data and action are read from Robolectric's
 * record of started activities.
 */
package ralravo.memes.stickers.wasticker.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ralravo.memes.stickers.wasticker.R;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    @Test
    public void rowsShowAboutAndOpenPrivacyPolicyAndNotificationSettings() {
        ActivitySettings activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        activity.findViewById(R.id.settings_about).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_about_version) + " 1",
                ((TextView) about.findViewById(R.id.txt_app_version)).getText().toString());
        StickerPackDetailsActivityTest.tap(about.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(about.isShowing());

        activity.findViewById(R.id.settings_privacy_policy).performClick();
        assertEquals(activity.getString(R.string.privacypolicyurl),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // getNextStartedActivity takes the entry off the record, so the next call sees the
        // notification intent rather than the policy one.
        activity.findViewById(R.id.settings_notifications).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
