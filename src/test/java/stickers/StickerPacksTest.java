/*
 * Exercises pack loading, preparation and the added-status check against the app's own packs.
 * fetchStickerPacks yields the shipped packs, and prepareStickerPack fills in and checks their
 * stickers. StickerUtils.getStatus reports, pack by pack, whether WhatsApp holds a pack. Here it
 * turns true only after an add started with the ENABLE_STICKER_PACK action has been answered.
 */
package stickers;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.whatsapp.WhatsAppStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import utils.StickerPackInstaller;
import utils.StickerUtils;

@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shippedPacksLoadAndPrepareThroughProvider() {
        ArrayList<StickerPack> packs = StickerPackLoader.fetchStickerPacks(context);
        // Exactly 2 packs ship, and preparing each one gives 3 stickers, every one with a size
        // above zero.
        assertEquals(2, packs.size());
        for (StickerPack pack : packs) {
            StickerPackInstaller.prepareStickerPack(context, pack);
            assertEquals(3, pack.stickers.size());
            for (Sticker sticker : pack.stickers) assertTrue(sticker.size > 0);
        }
    }

    @Test
    public void packOutsideThreeToThirtyIsRefusedByName() {
        // A pack with no stickers falls below three, so preparing it throws, and the message names
        // the pack so the failing one can be told apart.
        StickerPack pack = new StickerPack("none", "Empty Pack", "p", "tray.png", "", "", "", "");
        Exception e = assertThrows(IllegalStateException.class,
                () -> StickerPackInstaller.prepareStickerPack(context, pack));
        assertTrue(e.getMessage().contains("Empty Pack"));
    }

    @Test
    public void statusIsTrueOnceWhatsAppHoldsThePack() {
        // False both before com.whatsapp exists and after it is installed but has added nothing.
        assertFalse(StickerUtils.getStatus(context, "warm"));
        WhatsAppStandIn.install("com.whatsapp");
        assertFalse(StickerUtils.getStatus(context, "warm"));
        // Any activity can start the add, so a bare one is enough here.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        caller.startActivityForResult(new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                .putExtra("sticker_pack_id", "warm")
                .putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY)
                .putExtra("sticker_pack_name", "Warm Shapes"), 1);
        WhatsAppStandIn.answer(caller);
        assertTrue(StickerUtils.getStatus(context, "warm"));
        // Only the pack that was added reports true, and cool stays false.
        assertFalse(StickerUtils.getStatus(context, "cool"));
    }
}
