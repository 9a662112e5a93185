// Stand-in for WhatsApp (a host program these machines lack), installed by tests and runs through Robolectric.
package com.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for WhatsApp's sticker whitelist-check provider
 * (content://com.whatsapp.provider.sticker_whitelist_check/is_whitelisted?authority=..&identifier=..):
 * answers in column "result" 1 for a pack its add-pack activity has added, 0 otherwise.
 */
public class WhitelistCheckProvider extends ContentProvider {
    /** The packs added, as "authority/identifier". */
    public static final Set<String> ADDED = Collections.synchronizedSet(new HashSet<>());

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        String key = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
        cursor.addRow(new Object[]{ADDED.contains(key) ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
