/*
 * Exercises OfflineCache's static state directly. It covers how a URL maps to a file name in the
 * activity's cache directory, how the file's age against cacheMaxAge decides freshness, and that a
 * failed download leaves the cached copy as it was. The tests set activity and cacheMaxAge
 * themselves because both are shared statics.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    @Test
    public void cacheFileNames() {
        // Names drop the scheme and join the host, an optional port and the path segments with
        // "_". A query is not kept as text; its String.hashCode is appended to the name instead.
        assertEquals("a.example_m5_club_info.html", OfflineCache.toCacheFileName("https://a.example/m5/club/info.html"));
        assertEquals("b.example_8080_m5_club_info.html", OfflineCache.toCacheFileName("http://b.example:8080/m5/club/info.html"));
        assertEquals("a.example_m5_info.html" + "c_id=5&x=1".hashCode(), OfflineCache.toCacheFileName("https://a.example/m5/info.html?c_id=5&x=1"));
        // A long path is cut so the whole name is 200 characters: 10 for "a.example_" plus 190 of
        // the 250 x's.
        assertEquals("a.example_" + "x".repeat(190), OfflineCache.toCacheFileName("https://a.example/" + "x".repeat(250)));
        assertEquals("a.example_", OfflineCache.toCacheFileName("https://a.example/"));
    }

    @Test
    public void freshnessFollowsMaxAgeAndClearCacheDeletesFiles() throws Exception {
        String url = "https://a.example/m5/home.html";
        // With no activity there is no cache directory, so no URL counts as fresh.
        OfflineCache.activity = null;
        assertFalse(OfflineCache.isFresh(url));
        OfflineCache.activity = Robolectric.buildActivity(Activity.class).get();
        OfflineCache.cacheMaxAge = 60000;
        assertFalse(OfflineCache.isFresh(url));
        File f = new File(OfflineCache.activity.getCacheDir(), OfflineCache.toCacheFileName(url));
        Files.write(f.toPath(), new byte[] {1});
        assertTrue(OfflineCache.isFresh(url));
        // Two minutes old against a 60000 ms max age, the file is stale for isFresh but still
        // present for isCached.
        f.setLastModified(System.currentTimeMillis() - 120000);
        assertFalse(OfflineCache.isFresh(url));
        assertTrue(OfflineCache.isCached(url));
        OfflineCache.clearCache();
        assertFalse(f.exists());
        assertFalse(OfflineCache.isCached(url));
    }

    @Test
    public void aDownloadBrokenOffKeepsTheOlderCopy() throws Exception {
        OfflineCache.activity = Robolectric.buildActivity(Activity.class).get();
        OfflineCache.cacheMaxAge = 60000;
        // An ephemeral loopback port with a backlog of one acts as the page server.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/m5/home.html";
            File f = new File(OfflineCache.activity.getCacheDir(), OfflineCache.toCacheFileName(url));
            Files.write(f.toPath(), "old page".getBytes());
            // The old copy is backdated past max age, so the final isFresh check shows whether the
            // broken download touched the file.
            f.setLastModified(System.currentTimeMillis() - 120000);
            new Thread(() -> {
                try (Socket c = server.accept()) {
                    // Reads the request once before answering and ignores its content.
                    c.getInputStream().read(new byte[4096]);
                    // one chunk of the body, then the connection drops
                    c.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nnew\r\n".getBytes());
                } catch (IOException ignored) {}
            }).start();
            // The chunked body never ends with a zero-size chunk, so the download fails and
            // returns false.
            assertFalse(OfflineCache.download(url));
            assertEquals("old page", new String(Files.readAllBytes(f.toPath())));
            assertFalse(OfflineCache.isFresh(url));
        }
    }
}
