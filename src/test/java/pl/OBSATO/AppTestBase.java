/*
 * Each test gets a fresh league server built from the /server test resources, started before the
 * test and stopped after it. Subclasses' own @Before methods run after startServer, so B5.baseUrl
 * already names that server. The static helpers build intents and read what activities show.
 * waitFor keeps the main looper turning, because asynchronous answers are only delivered while it
 * runs.
 */
package pl.OBSATO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.function.BooleanSupplier;

import leagueserver.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webview.ResourceIds;

/** Base of the app's tests: the league server stand-in on 127.0.0.1, with B5.baseUrl pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LeagueServer server;

    @Before
    public void startServer() throws Exception {
        server = LeagueServer.start(new File(AppTestBase.class.getResource("/server").toURI()));
        B5.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** An intent for c with the (non-null) extras. */
    public static Intent in(Class<?> c, String... kv) {
        // kv holds key and value pairs, so it needs an even length; with an odd count, kv[k + 1]
        // runs past the end. Pairs whose value is null are skipped.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] != null) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    public static String[] concat(String[] a, String... b) {
        // Copies a and appends b: concat({"a"}, "b", "c") gives {"a", "b", "c"}.
        String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    protected static String url(Activity a) {
        WebView w = a.findViewById(ResourceIds.webView);
        // Returns "" when the activity has no WebView, and String.valueOf turns a URL that was
        // never loaded into "null".
        return w == null ? "" : String.valueOf(shadowOf(w).getLastLoadedUrl());
    }

    protected static String header(Activity main) {
        return ((TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.playerName)).getText().toString();
    }

    /** Runs the main looper until the condition holds; Ion's answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds. The condition is checked before the deadline, and each miss
        // runs the main looper and then sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
