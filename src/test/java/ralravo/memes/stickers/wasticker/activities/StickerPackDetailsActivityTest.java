/*
 * Drives StickerPackDetailsActivity under Robolectric through the add-to-WhatsApp flow. open
 * builds the activity from a pack extra. tap clicks a view and then drains the main looper, so
 * posted work such as the interstitial load has run. tapAdd combines both for a pack the app
 * doesn't ship. Tests that need WhatsApp register com.whatsapp through WhatsAppStandIn.install and
 * call WhatsAppStandIn.answer to return the result of the activity that was started, then check
 * the screen, toasts and dialogs.
 */
package ralravo.memes.stickers.wasticker.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.whatsapp.WhatsAppStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralravo.memes.stickers.wasticker.R;
import stickers.StickerContentProvider;
import stickers.StickerPack;
import stickers.StickerPackLoader;
import utils.StickerPackInstaller;

@RunWith(RobolectricTestRunner.class)
public class StickerPackDetailsActivityTest {
    /**
     * setup() runs the create, start and resume steps, so the returned activity is already showing
     * the pack.
     */
    static StickerPackDetailsActivity open(StickerPack pack) {
        return Robolectric.buildActivity(StickerPackDetailsActivity.class,
                new Intent().putExtra("sticker_pack", pack)).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        // Without idling, work that the click posts to the main looper would not run before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a pack the app doesn't ship and taps add with no interstitial loaded. */
    static StickerPackDetailsActivity tapAdd() {
        // The identifier gone is not one of the shipped packs, so a later read of it through the
        // provider fails.
        StickerPackDetailsActivity activity = open(new StickerPack("gone", "Gone", "p", "t.png", "", "", "", ""));
        // Clearing the field makes the click go on to the add without first showing an ad.
        activity.mInterstitialAd = null;
        tap(activity.addButton);
        return activity;
    }

    @Test
    public void addsThePackToWhatsAppAfterTheInterstitial() {
        WhatsAppStandIn.install("com.whatsapp");
        // Takes the first shipped pack and prepares it, which fills in its stickers so the list
        // below counts 3.
        StickerPack pack = StickerPackLoader.fetchStickerPacks(RuntimeEnvironment.getApplication()).get(0);
        StickerPackInstaller.prepareStickerPack(RuntimeEnvironment.getApplication(), pack);
        StickerPackDetailsActivity activity = open(pack);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        // open's setup has already let the posted interstitial load run, so an ad is held before
        // the tap.
        assertNotNull(activity.mInterstitialAd);
        tap(activity.addButton);
        // Showing the ad clears the field, and the add then starts.
        assertNull(activity.mInterstitialAd);
        // The add is started for a result, so the intent is read from the started-for-result queue
        // without taking it off.
        Intent add = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals(pack.identifier, add.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals(pack.name, add.getStringExtra("sticker_pack_name"));
        // When WhatsApp answers for a readable pack, the screen swaps the add button for the
        // already-added text.
        WhatsAppStandIn.answer(activity);
        assertEquals(View.VISIBLE, activity.alreadyAddedText.getVisibility());
        assertEquals(View.GONE, activity.addButton.getVisibility());
        // A later visit asks WhatsApp on resume.
        assertEquals(View.GONE, open(pack).addButton.getVisibility());
    }

    @Test
    public void reportsWhatWhatsAppCannotDo() {
        StickerPackDetailsActivity activity = open(new StickerPack("gone", "Gone", "p", "t.png", "", "", "", ""));
        // An interstitial that fails to show still lets the add go on.
        new InterstitialAdCallback(new StickerPackDetailsActivity.DetailsAdHandler(activity))
                .onAdFailedToShowFullScreenContent(new AdError(0, "not shown", ""));
        assertNull(activity.mInterstitialAd);
        // The failure callback clears the ad and carries on with the add, which ends in the
        // no-WhatsApp toast because com.whatsapp isn't installed yet.
        assertEquals(activity.getString(R.string.details_no_whatsapp), ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees only the toast that tapAdd produces.
        ShadowToast.reset();
        activity = tapAdd();
        assertEquals(activity.getString(R.string.details_no_whatsapp), ShadowToast.getTextOfLatestToast());

        WhatsAppStandIn.install("com.whatsapp");
        // With com.whatsapp installed the add reaches it, but the unshipped pack can't be read, so
        // the returned validation_error text ends up in the toast.
        activity = tapAdd();
        WhatsAppStandIn.answer(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("could not read sticker pack gone"));
    }

    @Test
    public void tooOldWhatsAppGetsTheStoreDialog() {
        // com.whatsapp is registered by name alone, with no version, and the add then shows a
        // dialog instead of starting WhatsApp.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        StickerPackDetailsActivity activity = tapAdd();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the Play Store page for com.whatsapp.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://play.google.com/store/apps/details?id=com.whatsapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // A second tap raises the dialog again, and the negative button only dismisses it.
        tap(activity.addButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }
}
