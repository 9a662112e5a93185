/*
 * Checks StickerPackInfoActivity as reached from the details screen's info menu item. The details
 * activity starts it, and the test builds it from that same intent. It then checks the publisher
 * text, that the row for an empty link is hidden, and that each link row starts the matching
 * viewer.
 */
package ralravo.memes.stickers.wasticker.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralravo.memes.stickers.wasticker.R;
import stickers.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerPackInfoActivityTest {
    @Test
    public void opensEachLinkOfThePackAndHidesAnEmptyOne() {
        // Arguments run identifier, name, publisher, tray, email, website, privacy policy and
        // license, so only the privacy policy is empty here.
        StickerPackDetailsActivity details = StickerPackDetailsActivityTest.open(new StickerPack("warm",
                "Warm", "Pub", "tray.png", "a@example.com", "https://w.example", "", "https://l.example"));
        shadowOf(details).clickMenuItem(R.id.action_info);
        StickerPackInfoActivity info = Robolectric.buildActivity(StickerPackInfoActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Pub", ((TextView) info.findViewById(R.id.info_publisher)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.info_privacy_policy).getVisibility());

        info.findViewById(R.id.info_website).performClick();
        assertEquals("https://w.example", shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.info_license).performClick();
        assertEquals("https://l.example", shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.info_email).performClick();
        // The email row goes through a chooser, so the mail intent sits in its EXTRA_INTENT and
        // the address is that intent's data scheme-specific part.
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("a@example.com", mail.getData().getSchemeSpecificPart());
    }
}
