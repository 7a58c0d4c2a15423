/*
 * Follows the real launch path. The launcher activity named by the package manager is built, and
 * the clock runs forward so it can hand off to the next activity, which is then built as Main.
 * After the home page loads, the test prints the toolbar title, the visible drawer items and the
 * URL, then lays out and draws the whole window to a PNG under target/.
 */
package pl.OBSATO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.webview.ResourceIds;
import pl.OBSATO.activity.Main;

/**
 * Starts the app as a user opens it, against the league server stand-in, and prints what Main's
 * window shows; fails if the home page does not load.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        // The launcher intent is looked up rather than naming a class, so the test starts
        // whichever activity the manifest makes the entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Ten seconds of looper time let the splash's delayed tasks run, so it has started its
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();

        WebView webView = main.findViewById(ResourceIds.webView);
        // Polls until the WebView's last URL is on the test server; the "null" seen before any
        // load never matches.
        waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(server.baseUrl()));

        System.out.println("toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                // Hidden items are skipped, and the rest are joined with " | ".
                items.append(items.length() > 0 ? " | " : "").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("drawer: " + items);
        System.out.println("home page: " + shadowOf(webView).getLastLoadedUrl());

        View decor = main.getWindow().getDecorView();
        int w = main.getResources().getDisplayMetrics().widthPixels;
        int h = main.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display size so the drawing
        // covers the whole screen; the 360x640 dp qualifiers and native graphics mode give real
        // pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getAbsolutePath());
    }
}
