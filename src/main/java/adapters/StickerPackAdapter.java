/*
 * Binds a list of packs to rows inflated from the list-item layout, filling the holder's views for
 * each position. The two layout fields must be set before rows are bound, since they decide how
 * many previews each row gets and how far apart they sit. While maxNumberOfImagesInARow is still
 * 0, rows show text but no previews.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SwitchClickListener;
import holders.StickerPackListItemViewHolder;
import ralravo.memes.stickers.wasticker.R;
import ralravo.memes.stickers.wasticker.recyclerview.StickerGridAdapter;
import stickers.StickerContentProvider;
import stickers.StickerPack;

import java.util.List;

/**
 * A row per pack: its name, its publisher, the first previews that fit and a mark when WhatsApp has it.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackListItemViewHolder> {
    public List<StickerPack> packs;
    /** Space between two previews, set by the layout listener. */
    public int minimumWhitespace;
    /** How many previews fit in a row, set by the layout listener. */
    public int maxNumberOfImagesInARow;

    public StickerPackAdapter(List<StickerPack> packs) {
        this.packs = packs;
    }

    @Override
    public StickerPackListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackListItemViewHolder holder, int position) {
        StickerPack pack = packs.get(position);
        Context context = holder.itemView.getContext();
        holder.titleView.setText(pack.name);
        holder.publisherView.setText(pack.publisher);
        holder.addedMark.setVisibility(pack.status ? View.VISIBLE : View.GONE);
        // A new listener tied to this position's pack is set on each bind, so a recycled row never
        // opens the pack it showed before.
        holder.itemView.setOnClickListener(new SwitchClickListener(new ItemClickHandler(context, pack), 1));
        // Rows are recycled, so the previews from an earlier bind are cleared first; without this
        // the row would keep growing.
        holder.imageRowView.removeAllViews();
        int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Shows as many previews as fit, but no more than the pack has: with 5 fitting and 3
        // stickers, 3 images are added.
        for (int i = 0; i < Math.min(maxNumberOfImagesInARow, pack.stickers.size()); i++) {
            ImageView preview = new ImageView(context);
            StickerGridAdapter.loadImage(preview,
                    StickerContentProvider.assetUri(pack.identifier, pack.stickers.get(i).imageFileName));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Only the gaps between previews get the spacing, so the first image sits flush with
            // the row's start.
            params.leftMargin = i == 0 ? 0 : minimumWhitespace;
            holder.imageRowView.addView(preview, params);
        }
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }
}
