/*
 * Runs StickerPackListActivity over the shipped packs, each prepared first and passed in through
 * the sticker_pack_list extra. Rows may not be bound or filled right after setup. For that reason
 * setUp and several tests poll with waitFor, which alternates real sleeps with idling the main
 * looper, and read rows back through row and mark. The tests cover the row previews at two screen
 * widths, opening a pack, the sheet shown on back, the menu's intents and the added mark after
 * resume.
 */
package ralravo.memes.stickers.wasticker.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.whatsapp.WhatsAppStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ralravo.memes.stickers.wasticker.R;
import stickers.StickerPack;
import stickers.StickerPackLoader;
import utils.StickerPackInstaller;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {
    /**
     * Kept so a test can pause and resume the same activity.
     */
    ActivityController<StickerPackListActivity> controller;
    StickerPackListActivity activity;
    ArrayList<StickerPack> packs;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        packs = StickerPackLoader.fetchStickerPacks(app);
        // Preparing fills each pack's stickers, which the row previews count on.
        for (StickerPack pack : packs) StickerPackInstaller.prepareStickerPack(app, pack);
        controller = Robolectric.buildActivity(StickerPackListActivity.class, new Intent()
                .putParcelableArrayListExtra("sticker_pack_list", packs)).setup();
        activity = controller.get();
        // Every test starts only once the list has bound a holder for the second row.
        waitFor(() -> row(1) != null);
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds. The real 30 ms sleep gives other threads time to finish. idleFor then
        // runs the main looper's due tasks and moves its clock 20 ms ahead, so a posted result
        // gets delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition that never held fails the test.
        assertTrue(condition.getAsBoolean());
    }

    View row(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(R.id.sticker_pack_list))
                .findViewHolderForAdapterPosition(position);
        // Null while no holder is bound at that adapter position, for example before layout.
        return holder == null ? null : holder.itemView;
    }

    int mark(int position) {
        // Assumes the row is bound, so callers wait for it first or the lookup throws on null.
        return row(position).findViewById(R.id.sticker_pack_added_mark).getVisibility();
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsPacksAndOpensOne() throws Exception {
        assertEquals("Sticker Packs", activity.getSupportActionBar().getTitle().toString());
        // At the default width the second row shows 3 sticker previews, one for each of the 3
        // stickers a shipped pack has.
        waitFor(() -> ((ViewGroup) row(1).findViewById(R.id.sticker_packs_list_item_image_list)).getChildCount() == 3);
        assertEquals(packs.get(1).name, ((TextView) row(1).findViewById(R.id.sticker_pack_title)).getText().toString());
        row(1).performClick();
        Intent details = next();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(packs.get(1).identifier, ((StickerPack) details.getParcelableExtra("sticker_pack")).identifier);
        // When details is opened from the list, it gets show_up_button set to true.
        assertTrue(details.getBooleanExtra("show_up_button", false));
    }

    @Test
    @Config(qualifiers = "w100dp")
    public void narrowRowShowsOnePreview() throws Exception {
        // At 100dp wide the same row has room for only 1 preview.
        waitFor(() -> ((ViewGroup) row(1).findViewById(R.id.sticker_packs_list_item_image_list)).getChildCount() == 1);
    }

    View sheetButton(int id) {
        // Pressing back raises a dialog rather than leaving at once, and the button is looked up
        // inside that dialog.
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void exitSheetButtons() throws Exception {
        sheetButton(R.id.share_button).performClick();
        // Share starts a chooser whose inner intent's text ends with the app's Play details id,
        // and the sheet is closed afterwards.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=ralravo.memes.stickers.wasticker"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        sheetButton(R.id.rate_button).performClick();
        // Right after rate the latest dialog is showing, and it closes by itself within waitFor's
        // limit.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        sheetButton(R.id.yes_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuIntents() {
        // Each menu item starts one intent, and next() takes them off in order, so each check sees
        // the item just clicked.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(ActivitySettings.class.getName(), next().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        // Rate and more use market URIs, one for the app and one for the developer page.
        assertEquals("market://details?id=ralravo.memes.stickers.wasticker", next().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        assertEquals("market://developer?id=ralravo", next().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void statusRefreshMarksHeldPack() throws Exception {
        WhatsAppStandIn.install("com.whatsapp");
        // Starts the add for the first pack straight from the list activity, so the mark can only
        // come from what the list reads on resume.
        activity.startActivityForResult(new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                .putExtra("sticker_pack_id", packs.get(0).identifier)
                .putExtra("sticker_pack_authority", "ralravo.memes.stickers.wasticker.stickercontentprovider"), 200);
        WhatsAppStandIn.answer(activity);
        // Pausing and resuming makes the list check again which packs are added.
        controller.pause().resume();
        waitFor(() -> mark(0) == View.VISIBLE);
        // Only the added pack gets the mark, and the second row's mark stays hidden.
        assertEquals(View.GONE, mark(1));
    }
}
