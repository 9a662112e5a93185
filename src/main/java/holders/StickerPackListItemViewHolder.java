/*
 * Looks up the four views of one pack row once, when the holder is built, so each bind in the
 * adapter reuses them instead of searching the row again.
 */
package holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralravo.memes.stickers.wasticker.R;

public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView publisherView;
    /** The row of sticker previews. */
    public final LinearLayout imageRowView;
    /** Shown when WhatsApp has the pack. */
    public final View addedMark;

    public StickerPackListItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        // The adapter clears and refills this layout with preview images on every bind.
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        addedMark = itemView.findViewById(R.id.sticker_pack_added_mark);
    }
}
