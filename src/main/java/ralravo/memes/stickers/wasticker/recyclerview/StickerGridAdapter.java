package ralravo.memes.stickers.wasticker.recyclerview;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import stickers.StickerContentProvider;
import stickers.StickerPack;

import ralravo.memes.stickers.wasticker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The details screen's sticker grid: one image a sticker, read from the pack's files through the
 * provider.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final StickerPack pack;

    public StickerGridAdapter(StickerPack pack) {
        this.pack = pack;
    }

    /**
     * Decodes the image through BitmapFactory (ImageDecoder can't read the provider's files under
     * Robolectric); a file that can't be read leaves the view empty.
     */
    public static void loadImage(ImageView view, Uri uri) {
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.w("StickerGridAdapter", "can't read " + uri, e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.details_sticker_item, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadImage((ImageView) holder.itemView, StickerContentProvider.assetUri(pack.identifier,
                pack.stickers.get(position).imageFileName));
    }

    @Override
    public int getItemCount() {
        return pack.stickers.size();
    }
}
