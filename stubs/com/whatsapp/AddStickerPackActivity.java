// Stand-in for WhatsApp (a host program these machines lack), installed by tests and runs through Robolectric.
package com.whatsapp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stands in for WhatsApp's add-sticker-pack screen (action com.whatsapp.intent.action.ENABLE_STICKER_PACK,
 * extras sticker_pack_id, sticker_pack_authority, sticker_pack_name): reads the pack, its stickers
 * and their files through the given authority, then answers RESULT_OK and holds the pack as added,
 * or RESULT_CANCELED with a "validation_error" extra when it can't read them.
 */
public class AddStickerPackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("sticker_pack_id");
        String authority = getIntent().getStringExtra("sticker_pack_authority");
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        ContentResolver resolver = getContentResolver();
        try (Cursor pack = resolver.query(base.buildUpon().appendPath("metadata").appendPath(id).build(),
                null, null, null, null);
             Cursor stickers = resolver.query(base.buildUpon().appendPath("stickers").appendPath(id).build(),
                     null, null, null, null)) {
            if (!pack.moveToFirst() || !stickers.moveToFirst()) throw new IOException("no pack " + id);
            open(resolver, base, id, pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
            do {
                open(resolver, base, id, stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            } while (stickers.moveToNext());
            WhitelistCheckProvider.ADDED.add(authority + "/" + id);
            setResult(RESULT_OK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("validation_error",
                    "could not read sticker pack " + id + ": " + e));
        }
        finish();
    }

    private static void open(ContentResolver resolver, Uri base, String id, String file) throws IOException {
        resolver.openAssetFileDescriptor(base.buildUpon().appendPath("stickers_asset").appendPath(id)
                .appendPath(file).build(), "r").close();
    }
}
