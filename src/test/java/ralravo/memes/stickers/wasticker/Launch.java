/*
 * Points AdConfig.requestUrl at an HTTP server on a free loopback port that answers every path
 * with 200 and the two bytes ok, so the start request succeeds without a network. The launcher
 * activity's class is taken from the package manager's launch intent rather than named in the
 * test. That activity is set up and polled, and the server is stopped before the view tree is
 * walked and, in native mode, drawn.
 */
package ralravo.memes.stickers.wasticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import config.AdConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The README's start: opens the app as Android's launcher does, waits until the packs have loaded,
 * prints the texts on screen and, where Robolectric's native graphics runs (-Drobolectric.graphicsMode=NATIVE,
 * x86_64 only), writes target/launch.png. Run: see the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The start request goes to a server on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length 2 must match the bytes written by "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        // Port 0 above let the system pick a free port; the URL uses the port actually bound.
        AdConfig.requestUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Follows whatever activity the manifest declares as launcher.
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        View button = activity.findViewById(R.id.btnDownload);
        TextView error = activity.findViewById(R.id.error_message);
        // Up to 200 rounds of 50 ms, about 10 s, ending early once the button is shown or any
        // error text is set; each round runs the work posted to the main looper.
        for (int i = 0; i < 200 && !button.isShown() && error.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Zero delay: stops at once without waiting on open exchanges.
        server.stop(0);

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only native mode renders real pixels; in any other mode the test ends after printing the
        // texts.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("no screenshot: Robolectric's graphics mode is not NATIVE");
            return;
        }
        // Uses the decor view's laid-out size from setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk; a view that isn't shown, because it or an ancestor is hidden, is skipped
     * together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
