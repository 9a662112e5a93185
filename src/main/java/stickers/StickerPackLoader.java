package stickers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the app's packs through its content provider, the way WhatsApp reads them.
 */
public final class StickerPackLoader {

    /** The packs the provider lists, without their stickers (the prepare step adds them). */
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) {
        Uri uri = new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("metadata").build();
        ArrayList<StickerPack> packs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) throw new IllegalStateException("could not fetch from content provider");
            while (cursor.moveToNext()) {
                String[] v = new String[StickerContentProvider.PACK_COLUMNS.length];
                for (int i = 0; i < v.length; i++) {
                    v[i] = cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.PACK_COLUMNS[i]));
                }
                packs.add(new StickerPack(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]));
            }
        }
        return packs;
    }
}
