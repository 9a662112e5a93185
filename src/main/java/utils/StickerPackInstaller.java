/*
 * Builds a pack's sticker list by querying this app's content provider at stickers/<identifier>,
 * checks that the count lies within 3 to 30, then opens the tray image and each sticker file
 * through the provider to record byte lengths. The list is assigned to pack.stickers only after
 * every check passes, so a pack that fails keeps its previous list. Each failure surfaces as
 * IllegalStateException naming the pack.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import stickers.Sticker;
import stickers.StickerContentProvider;
import stickers.StickerPack;

/**
 * Readies a pack for WhatsApp: fills in its stickers and checks that WhatsApp can take it.
 */
public final class StickerPackInstaller {

    /** Fills in the pack's stickers with their sizes; throws, naming the pack, if WhatsApp can't take it. */
    public static void prepareStickerPack(Context context, StickerPack pack) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("stickers").appendPath(pack.identifier).build();
        ArrayList<Sticker> stickers = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // A null cursor leaves the list empty, which then fails the count check below.
            while (cursor != null && cursor.moveToNext()) {
                // The emoji column is split on commas, so a value "a,b" becomes the list [a, b].
                stickers.add(new Sticker(cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name")),
                        Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow("sticker_emoji")).split(","))));
            }
        }
        if (stickers.size() < 3 || stickers.size() > 30) {
            throw new IllegalStateException("sticker pack " + pack.name + " has " + stickers.size()
                    + " stickers, WhatsApp takes 3 to 30");
        }
        // The tray size is discarded; the call only proves the file opens, and it throws
        // otherwise.
        fileSize(resolver, pack, pack.trayImageFile);
        for (Sticker sticker : stickers) {
            sticker.size = fileSize(resolver, pack, sticker.imageFileName);
        }
        pack.stickers = stickers;
    }

    /**
     * Returns the length the provider reports for the file; any IOException, including a file that
     * can't be found, becomes IllegalStateException naming pack and file.
     */
    private static long fileSize(ContentResolver resolver, StickerPack pack, String fileName) {
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(
                StickerContentProvider.assetUri(pack.identifier, fileName), "r")) {
            return fd.getLength();
        } catch (IOException e) {
            throw new IllegalStateException("sticker pack " + pack.name + " lacks file " + fileName, e);
        }
    }
}
