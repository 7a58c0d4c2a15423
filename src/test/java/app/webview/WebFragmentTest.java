/*
 * Drives the web screens through Robolectric against the test league server. Pages open in a
 * Window activity, and requests are passed straight to the WebView client's shouldInterceptRequest
 * so the cache, bundled assets and offline fallbacks can be checked one response at a time. Each
 * test writes its own page file into the server's pages folder and deletes it afterwards. Setting
 * the connectivity manager's active network to null makes the app behave as if it were offline.
 */
package app.webview;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.OBSATO.AppTestBase;
import pl.OBSATO.B5;
import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Window;

public class WebFragmentTest extends AppTestBase {
    private File page;

    @Before
    public void setUp() throws Exception {
        // JUnit runs AppTestBase.startServer before this method, so B5.baseUrl already names the
        // test server here.
        OfflineCache.urlFilter = B5.baseUrl;
        // The nanoTime suffix gives each test a page name, and so a cache file name, that no other
        // test has used.
        page = new File(new File(getClass().getResource("/server/pages").toURI()), "wf" + System.nanoTime() + ".html");
    }

    @After
    public void dropPage() {
        page.delete();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so posted loads and callbacks finish before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Window open(String path) {
        Window w = Robolectric.buildActivity(Window.class, in(Window.class, "url", path, "title", "T", "color", "")).setup().get();
        idle();
        return w;
    }

    private static WebView web(Activity a) {
        return a.findViewById(ResourceIds.webView);
    }

    private static WebResourceResponse get(WebView v, String url) {
        // Calls the client directly with a URL string; a null result leaves the WebView to fetch
        // the URL itself.
        return shadowOf(v).getWebViewClient().shouldInterceptRequest(v, url);
    }

    private static String body(WebResourceResponse r) throws Exception {
        return new String(r.getData().readAllBytes(), UTF_8);
    }

    private static void offline(Activity a) {
        // With a null active network the app sees no connection.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void pageIsCachedReloadedAndKeptOffline() throws Exception {
        Files.write(page.toPath(), "v1".getBytes(UTF_8));
        Window w = open(page.getName());
        WebView v = web(w);
        String url = B5.buildUrl(page.getName());
        // The Window turns the relative path into the full URL with B5.buildUrl.
        assertEquals(url, shadowOf(v).getLastLoadedUrl());
        assertEquals("v1", body(get(v, url)));
        Files.write(page.toPath(), "v2".getBytes(UTF_8));
        // The file now holds v2, but the copy saved on the first request is what gets served.
        assertEquals("v1", body(get(v, url)));
        v.loadUrl("about:blank");
        ((JsBridge) shadowOf(v).getJavascriptInterface("web")).reload();
        // A bridge reload goes back to the page URL rather than about:blank, and afterwards the
        // request returns v2, so the reload refreshed the cached copy.
        idle();
        assertEquals(url, shadowOf(v).getLastLoadedUrl());
        assertEquals("v2", body(get(v, url)));
        page.delete();
        offline(w);
        // Offline, with the server's file gone, the last cached copy still answers.
        assertEquals("v2", body(get(v, url)));
        // An uncached page requested offline gets no response, and the WebView is sent to the
        // bundled error page.
        assertNull(get(v, B5.buildUrl("missing.html")));
        idle();
        assertEquals("file:///android_asset/html/error.html", shadowOf(v).getLastLoadedUrl());
    }

    @Test
    public void swipeRefreshReloadsOrSaysOffline() throws Exception {
        Main m = Robolectric.buildActivity(Main.class).setup().get();
        WebView v = web(m);
        String home = B5.buildUrl("home.html?u_id=0");
        assertEquals(home, shadowOf(v).getLastLoadedUrl());
        SwipeRefreshLayout s = m.findViewById(ResourceIds.swipeContainer);
        assertTrue(s.isEnabled());
        // The refresh listener is read from the layout's private mListener field so that onRefresh
        // can be called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener l = (SwipeRefreshLayout.OnRefreshListener) f.get(s);
        v.loadUrl("about:blank");
        // Online, a refresh reloads the home URL over about:blank.
        l.onRefresh();
        assertEquals(home, shadowOf(v).getLastLoadedUrl());
        offline(m);
        // Offline, a refresh stops the spinner and shows the no_connection toast instead of
        // loading.
        s.setRefreshing(true);
        l.onRefresh();
        assertFalse(s.isRefreshing());
        assertEquals(m.getString(StringIds.no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webBridgeLocatesAndCloses() {
        Window w = open("home.html");
        WebView v = web(w);
        JsBridge js = (JsBridge) shadowOf(v).getJavascriptInterface("web");
        // Without location permission, geo asks for it with request code 2.
        js.geo();
        idle();
        assertEquals(2, shadowOf(w).getLastRequestedPermission().requestCode);
        shadowOf(w.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Once permission is granted, geo requests location updates. The first fix reaches the
        // page as handleGPS with latitude and longitude as strings, and the listener is then
        // removed, so it fires only once.
        js.geo();
        idle();
        Location l = new Location("gps");
        l.setLatitude(52.25);
        l.setLongitude(21.5);
        LocationManager lm = (LocationManager) w.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        idle();
        assertEquals("handleGPS('52.25','21.5');", shadowOf(v).getLastEvaluatedJavascript());
        assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().isEmpty());
        js.close();
        idle();
        assertTrue(w.isFinishing());
    }

    @Test
    public void gpsPageAsksForLocationPermission() {
        // The gps parameter in the page URL makes the Window show the location dialog when it
        // opens.
        Window w = open("home.html?a=1&gps");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(w.getString(StringIds.location_dialog_title), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(w.getString(StringIds.location_dialog_msg), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, shadowOf(w).getLastRequestedPermission().requestCode);
        // Neither a grant nor a denial for request code 2 closes the window.
        for (int answer : new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED})
            w.onRequestPermissionsResult(2, new String[2], new int[] {answer, answer});
        assertFalse(w.isFinishing());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(w).getSettings().getMixedContentMode());
        // the page's own server gets the location, another origin doesn't, and neither is remembered
        StringBuilder answers = new StringBuilder();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> answers.append(origin + " " + allow + " " + retain + ";");
        for (String origin : new String[] {B5.baseUrl, "https://other.example/"})
            shadowOf(web(w)).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, answer);
        assertEquals(B5.baseUrl + " true false;https://other.example/ false false;", answers.toString());
    }

    @Test
    public void interceptionOrder() throws Exception {
        Window w = open("home.html");
        WebView v = web(w);
        // Zip entries under "assets/" become readable app assets once the zip is added as an asset
        // path; each file's content is its own name.
        File zip = new File(w.getCacheDir(), "assets.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String n : new String[] {"js/app.js", "css/site.css"}) {
                z.putNextEntry(new ZipEntry("assets/" + n));
                z.write(n.getBytes(UTF_8));
            }
        }
        w.getAssets().addAssetPath(zip.getPath());
        String b = B5.baseUrl + "m5/";
        // Requests to another host, to index.php without canCache, and to index.php carrying f are
        // all left to the WebView.
        assertNull(get(v, "https://cdn.example/lib/app.js"));
        assertNull(get(v, b + "index.php?a=1"));
        assertNull(get(v, b + "index.php?f=app.js"));
        // With canCache, index.php is answered, and its body matches the index.php file in the
        // server's pages folder.
        assertEquals(new String(Files.readAllBytes(new File(page.getParentFile(), "index.php").toPath()), UTF_8),
                body(get(v, b + "index.php?a=1&canCache")));
        Files.write(new File(w.getCacheDir(), OfflineCache.toCacheFileName(b + "favicon.ico")).toPath(), new byte[1]);
        // A cached copy exists, yet favicon.ico is still passed through, so this path is not
        // served from the cache.
        assertNull(get(v, b + "favicon.ico"));
        // A .js under lib/ is served by file name from the bundled js/ folder as text/javascript;
        // stylesheets under fonts/fontawesome/ come from css/ as text/css.
        WebResourceResponse r = get(v, b + "lib/app.js");
        assertEquals("text/javascript", r.getMimeType());
        assertEquals("js/app.js", body(r));
        r = get(v, b + "fonts/fontawesome/site.css");
        assertEquals("text/css", r.getMimeType());
        assertEquals("css/site.css", body(r));
        // A file missing from the assets gives null, leaving it to the network.
        assertNull(get(v, b + "lib/none.js"));
        // The bundled font is served with or without its ?v= query and with no mime type; an
        // unknown font file gives null.
        r = get(v, b + "fonts/fontawesome/fontawesome-font-v4.7.ttf?v=4.7");
        assertNull(r.getMimeType());
        assertTrue(r.getData().read() >= 0);
        assertNull(get(v, b + "fonts/fontawesome/none.woff?v=1"));
        assertTrue(get(v, b + "fonts/fontawesome/fontawesome-font-v4.7.ttf").getData().read() >= 0);
        // a stylesheet that a query sends to the cache keeps its type
        String css = b + "lib/site.css?v=2";
        Files.write(new File(w.getCacheDir(), OfflineCache.toCacheFileName(css)).toPath(), "p{}".getBytes(UTF_8));
        assertEquals("text/css", get(v, css).getMimeType());
    }

    @Test
    public void phpErrorsReloadAndForeignSchemesOpenIntents() {
        Window w = open("home.html");
        WebView v = web(w);
        WebViewClient c = shadowOf(v).getWebViewClient();
        String url = shadowOf(v).getLastLoadedUrl();
        v.loadUrl("about:blank");
        // A failed PHP request with canCache is ignored, and nothing is loaded.
        c.onReceivedError(v, -2, "x", "https://host.example/m5/index.php?a=1&canCache");
        assertNull(shadowOf(v).getLastLoadData());
        // Without canCache, the error blanks the view with "<html></html>" and then reloads the
        // page's URL.
        c.onReceivedError(v, -2, "x", "https://host.example/m5/index.php?a=1");
        assertEquals("<html></html>", shadowOf(v).getLastLoadData().data);
        assertEquals(url, shadowOf(v).getLastLoadedUrl());
        // A tel: link is taken over: the method returns true and starts a browsable ACTION_VIEW
        // intent for it. An https link returns false and stays in the WebView.
        assertTrue(c.shouldOverrideUrlLoading(v, "tel:600100200"));
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("tel:600100200"), i.getData());
        assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertFalse(c.shouldOverrideUrlLoading(v, "https://x.example/"));
        assertNull(shadowOf(w).getNextStartedActivity());
        // a link no app takes is ignored
        shadowOf(w.getApplication()).checkActivities(true);
        // With activity checks on, nothing resolves tel:, so the override still returns true but
        // starts no activity.
        assertTrue(c.shouldOverrideUrlLoading(v, "tel:600100200"));
        assertNull(shadowOf(w).getNextStartedActivity());
        // a page can start in a fragment that has no refresh layout
        CookieSyncManager.createInstance(w);
        // This fragment was never attached, and the call passes as long as onPageStarted throws
        // nothing.
        new CacheWebViewClient(new WebFragment()).onPageStarted(v, url, null);
    }
}
