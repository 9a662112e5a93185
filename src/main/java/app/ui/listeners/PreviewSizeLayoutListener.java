/*
 * Runs after each global layout of the pack list. It measures the image row of the first visible
 * item to work out how many preview images fit in a row and how much space goes between them, and
 * stores both values on the list's adapter.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import adapters.StickerPackAdapter;

import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.activities.StickerPackListActivity;

import holders.StickerPackListItemViewHolder;

public final class PreviewSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickerPackListActivity activity;

    public PreviewSizeLayoutListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        StickerPackListActivity listActivity = activity;

        int desiredSize = listActivity.getResources().getDimensionPixelSize(
                R.dimen.sticker_pack_list_item_preview_image_size);
        // The measurement needs a bound view holder. If the first visible position has none yet,
        // nothing changes until a later layout pass.
        int firstVisible = listActivity.layoutManager.findFirstVisibleItemPosition();
        StickerPackListItemViewHolder viewHolder =
                (StickerPackListItemViewHolder) listActivity.recyclerView.findViewHolderForAdapterPosition(
                        firstVisible);
        if (viewHolder != null) {
            int widthOfImageRow = viewHolder.imageRowView.getMeasuredWidth();
            // Example: a 1000 px row with 200 px previews gives 5. A row narrower than one preview
            // still gives 1.
            final int max = Math.max(widthOfImageRow / desiredSize, 1);
            final int maxNumberOfImagesInARow = Math.min(5, max);
            // The leftover width is split among the gaps: 3 images of 200 px in an 800 px row give
            // (800 - 600) / 2 = 100. The divisor is kept at 1 or more so a single image does not
            // divide by zero.
            final int minimumWhitespace =
                    (widthOfImageRow - maxNumberOfImagesInARow * desiredSize) /
                            Math.max(maxNumberOfImagesInARow - 1, 1);
            final StickerPackAdapter adapter = listActivity.adapter;
            adapter.minimumWhitespace = minimumWhitespace;
            // Only a change in the count triggers a full rebind, so repeated layout passes settle
            // instead of rebinding each time. A new whitespace value alone is stored without
            // notifying.
            if (adapter.maxNumberOfImagesInARow != maxNumberOfImagesInARow) {
                adapter.maxNumberOfImagesInARow = maxNumberOfImagesInARow;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
