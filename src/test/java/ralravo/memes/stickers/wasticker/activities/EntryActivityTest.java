/*
 * Robolectric tests of EntryActivity's start flow. The activity requests AdConfig.requestUrl,
 * loads the packs, shows an ad from the enabled network and finally shows the download button,
 * which opens StickerPackListActivity with the packs and finishes. Each test changes static
 * AdConfig fields, so saveConfig stores every public field before each test and restoreConfig
 * writes them back after it, keeping the tests independent. The waits drain the main looper until
 * the expected state appears.
 */
package ralravo.memes.stickers.wasticker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import config.AdConfig;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import ralravo.memes.stickers.wasticker.R;
import stickers.StickerContentProvider;
import stickers.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    /**
     * Maps each public AdConfig field to its value from before the test.
     */
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void saveConfig() throws Exception {
        for (Field f : AdConfig.class.getFields()) saved.put(f, f.get(null));
        AdConfig.requestUrl = "http://127.0.0.1:1/"; // refused at once: the error listener starts the load
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s, draining the main looper each round, then
     * asserts, so a timeout fails the test instead of letting it go on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static EntryActivity launch() throws InterruptedException {
        EntryActivity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // The download button becomes visible at the end of the flow, whichever branch ran.
        await(() -> a.downloadButton.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void answeredStartLoadsPacksShowsAdAndOpensList() throws Exception {
        // Counts requests so the test can check that the start URL is hit exactly once.
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
        // The /start path is served by the root context, which matches every path.
        AdConfig.requestUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/start";
        try {
            EntryActivity a = launch();
            assertEquals(1, hits.get());
            assertNotNull(a.nativeAd);
            assertEquals(1, ((ViewGroup) a.findViewById(R.id.adMob_native)).getChildCount());
            assertEquals(View.GONE, a.contentLayout.getVisibility());
            a.downloadButton.performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(StickerPackListActivity.class.getName(), intent.getComponent().getClassName());
            ArrayList<StickerPack> packs = intent.getParcelableArrayListExtra("sticker_pack_list");
            assertEquals(2, packs.size());
            // The packs come back out of the intent's parcelable list, so this also checks that
            // StickerPack's parcel round trip keeps the stickers.
            assertEquals(3, packs.get(1).stickers.size());
            assertTrue(a.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noPacksShowsTheReason() throws Exception {
        // Two passes: an empty result gives a fixed reason, and an exception with no message is
        // reported by its class name.
        for (String reason : new String[] {"could not find any packs", "java.lang.IllegalStateException"}) {
            // Registers a provider under the app's authority in place of the real one for this
            // pass, so the loader's query reaches this override.
            ShadowContentResolver.registerProviderInternal(StickerContentProvider.AUTHORITY, new StickerContentProvider() {
                @Override
                public Cursor query(Uri uri, String[] p, String s, String[] args, String order) {
                    if (reason.startsWith("java")) throw new IllegalStateException(); // no message
                    // A cursor with the pack columns but no rows means zero packs.
                    return new MatrixCursor(PACK_COLUMNS);
                }
            });
            EntryActivity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
            TextView message = a.findViewById(R.id.error_message);
            await(() -> message.getText().length() > 0);
            // The reason is formatted into the error_message string, so the expected text is built
            // the same way.
            assertEquals(a.getString(R.string.error_message, reason), message.getText().toString());
            assertEquals(View.GONE, a.progressView.getVisibility());
            assertEquals(View.GONE, a.downloadButton.getVisibility());
        }
    }

    @Test
    public void eachAdNetworkEndsWithTheDownloadButton() throws Exception {
        // With nativeAd left null, launch still returning shows that the button appears after a
        // failed ad.
        AdConfig.admobNativeId = ""; // AdMob's load fails
        EntryActivity admob = launch();
        assertNull(admob.nativeAd);
        assertEquals(View.GONE, admob.progressView.getVisibility());

        AdConfig.admobEnabled = false;
        AdConfig.applovinEnabled = true;
        EntryActivity applovin = launch();
        // launch waits only for the button, so maxAd is awaited on its own.
        await(() -> applovin.maxAd != null);
        assertEquals(1, ((ViewGroup) applovin.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(View.GONE, applovin.contentLayout.getVisibility());

        AdConfig.applovinEnabled = false;
        AdConfig.ironSourceEnabled = true;
        // For this network only the flow reaching the button and hiding the content is checked.
        assertEquals(View.GONE, launch().contentLayout.getVisibility());
    }
}
