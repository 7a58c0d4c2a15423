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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import leagueserver.LeagueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.webview.ResourceIds;
import pl.OBSATO.activity.Main;

/**
 * Starts the app as a user opens it, against the league server stand-in, and prints what Main's
 * window shows. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    @Test
    public void start() throws Exception {
        Path data = Files.createTempDirectory("leagueserver");
        Path from = Paths.get(getClass().getResource("/server").toURI());
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, data.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        LeagueServer server = LeagueServer.start(data.toFile());
        try {
            B5.baseUrl = server.baseUrl();
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Main main = Robolectric.buildActivity(Main.class, next).setup().get();

            WebView webView = main.findViewById(ResourceIds.webView);
            long deadline = System.currentTimeMillis() + 10000;
            while (!String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(server.baseUrl())
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            System.out.println("launcher: " + launcher.getComponent().flattenToShortString() + " -> "
                    + next.getComponent().flattenToShortString());
            System.out.println("toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
            Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.append(items.length() > 0 ? " | " : "").append(menu.getItem(i).getTitle());
                }
            }
            System.out.println("drawer: " + items);
            System.out.println("home page: " + shadowOf(webView).getLastLoadedUrl());

            View decor = main.getWindow().getDecorView();
            int w = main.getResources().getDisplayMetrics().widthPixels;
            int h = main.getResources().getDisplayMetrics().heightPixels;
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
        } finally {
            server.stop();
        }
    }
}
