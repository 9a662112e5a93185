/*
 * Starts the details screen for one pack: handleClick builds an explicit intent with the pack as a
 * parcelable extra and a flag that turns on that screen's up arrow, then launches it from the
 * stored context.
 */
package adapters;

import android.content.Context;
import android.content.Intent;

import ralravo.memes.stickers.wasticker.activities.StickerPackDetailsActivity;
import stickers.StickerPack;

/**
 * Opens the details of the pack whose row was tapped.
 */
public final class ItemClickHandler {
    public final Context context;
    public final StickerPack pack;

    public ItemClickHandler(Context context, StickerPack pack) {
        this.context = context;
        this.pack = pack;
    }

    public void handleClick() {
        Intent intent = new Intent(context, StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        // The details screen reads the pack back under this same key, so the two keys must stay in
        // step.
        intent.putExtra("sticker_pack", pack);
        context.startActivity(intent);
    }
}
