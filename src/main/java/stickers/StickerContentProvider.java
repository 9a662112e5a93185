/*
 * Serves the packs listed in assets/contents.json. The UriMatcher sorts each Uri into four kinds:
 * all packs' metadata, one pack's metadata, one pack's stickers, or one file; query, getType and
 * openAssetFile branch on that kind. getPacks parses the JSON on first use and keeps the list for
 * every later call, and assetUri builds the same file Uris the app's screens load images from.
 */
package stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves the packs of assets/contents.json and their files to WhatsApp (and to the app itself),
 * with the paths and columns of WhatsApp's sticker content-provider protocol.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * The authority in every Uri this class builds or matches; the details screen also sends it to
     * WhatsApp.
     */
    public static final String AUTHORITY = "ralravo.memes.stickers.wasticker.stickercontentprovider";
    /**
     * The order must match the values in query's addRow call, since MatrixCursor fills columns by
     * position.
     */
    public static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website"};
    public static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private static final int METADATA = 1, METADATA_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // Two wildcard segments: the pack identifier, then the file name, in the order assetUri
        // appends them.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    private List<StickerPack> packs;

    /** The Uri of a sticker or tray file of a pack. */
    public static Uri assetUri(String identifier, String fileName) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The packs of contents.json with their stickers, read once. */
    private synchronized List<StickerPack> getPacks() {
        if (packs != null) return packs;
        try (InputStream in = getContext().getAssets().open("contents.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("sticker_packs");
            packs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Identifier, name, publisher and tray file are required, because getString throws
                // JSONException when a key is missing; the four link fields fall back to an empty
                // string through optString.
                StickerPack pack = new StickerPack(o.getString("identifier"), o.getString("name"),
                        o.getString("publisher"), o.getString("tray_image_file"),
                        o.optString("publisher_email"), o.optString("publisher_website"),
                        o.optString("privacy_policy_website"), o.optString("license_agreement_website"));
                JSONArray stickers = o.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    JSONObject s = stickers.getJSONObject(j);
                    JSONArray emojis = s.getJSONArray("emojis");
                    String[] list = new String[emojis.length()];
                    for (int k = 0; k < list.length; k++) list[k] = emojis.getString(k);
                    pack.stickers.add(new Sticker(s.getString("image_file"), Arrays.asList(list)));
                }
                packs.add(pack);
            }
            return packs;
        } catch (IOException | JSONException e) {
            // A missing file and malformed JSON both surface as an unchecked exception from
            // whichever provider call first needed the packs.
            throw new IllegalStateException("could not read contents.json", e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = MATCHER.match(uri);
        // File Uris and unknown paths are rejected here; files are opened only through
        // openAssetFile.
        if (match != METADATA && match != METADATA_PACK && match != STICKERS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(match == STICKERS ? STICKER_COLUMNS : PACK_COLUMNS);
        for (StickerPack p : getPacks()) {
            // For single-pack metadata and for stickers, the last segment is the pack identifier;
            // a Uri naming no known pack yields an empty cursor, not an error.
            if (match != METADATA && !p.identifier.equals(uri.getLastPathSegment())) continue;
            if (match == STICKERS) {
                for (Sticker s : p.stickers) {
                    // The emojis are joined into one comma-separated string: a list of "a" and "b"
                    // becomes "a,b".
                    cursor.addRow(new Object[]{s.imageFileName, TextUtils.join(",", s.emojis)});
                }
            } else {
                cursor.addRow(new Object[]{p.identifier, p.name, p.publisher, p.trayImageFile,
                        p.publisherEmail, p.publisherWebsite, p.privacyPolicyWebsite,
                        p.licenseAgreementWebsite});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Checking the match first ensures the path has three segments before indexes 1 and 2 are
        // read.
        if (MATCHER.match(uri) != STICKERS_ASSET) throw new FileNotFoundException("Unknown URI: " + uri);
        try {
            // The asset path is the identifier, then the file: stickers_asset/cats/01.webp opens
            // cats/01.webp in the assets, so each pack's files live in a folder named after its
            // identifier.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException("no file " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        // Only a ".png" ending gives image/png; every other file name, tray or sticker, is
        // reported as WebP.
        if (match == STICKERS_ASSET) return uri.getPath().endsWith(".png") ? "image/png" : "image/webp";
        // For metadata/cats this gives a vnd.android.cursor.item type ending in the authority and
        // ".metadata"; the plain metadata and stickers Uris get "dir".
        return "vnd.android.cursor." + (match == METADATA_PACK ? "item" : "dir") + "/vnd." + AUTHORITY
                + "." + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
