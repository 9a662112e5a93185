/*
 * For each of two WhatsApp package names, skips the package unless it is installed and enabled,
 * then queries that app's whitelist-check provider, passing this app's provider authority and the
 * pack identifier. The first app whose cursor has result equal to 1 makes the method return true.
 * Otherwise it returns false, including when neither app is installed.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import stickers.StickerContentProvider;
import util.PackageUtils;

/**
 * Asks the installed WhatsApp apps whether a pack is added.
 */
public final class StickerUtils {

    /** Whether any installed WhatsApp reports the pack as added. */
    public static boolean getStatus(Context context, String identifier) {
        for (String packageName : new String[]{"com.whatsapp", "com.gbwhatsapp"}) {
            if (!PackageUtils.isPackageInstalled(packageName, context.getPackageManager())) continue;
            Uri uri = new Uri.Builder().scheme("content")
                    .authority(packageName + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null or empty cursor, or any result other than 1, moves on to the next
                // package.
                if (cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
