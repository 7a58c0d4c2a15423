package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    @Test
    public void cacheFileNames() {
        assertEquals("m5_club_info.html", OfflineCache.toCacheFileName("https://a.example/m5/club/info.html"));
        assertEquals("m5_info.html" + "c_id=5&x=1".hashCode(), OfflineCache.toCacheFileName("https://a.example/m5/info.html?c_id=5&x=1"));
        assertEquals("x".repeat(200), OfflineCache.toCacheFileName("https://a.example/" + "x".repeat(250)));
        assertEquals(String.valueOf("https://a.example/".hashCode()), OfflineCache.toCacheFileName("https://a.example/"));
    }

    @Test
    public void freshnessFollowsMaxAgeAndClearCacheDeletesFiles() throws Exception {
        String url = "https://a.example/m5/home.html";
        OfflineCache.activity = null;
        assertFalse(OfflineCache.isFresh(url));
        OfflineCache.activity = Robolectric.buildActivity(Activity.class).get();
        OfflineCache.cacheMaxAge = 60000;
        assertFalse(OfflineCache.isFresh(url));
        File f = new File(OfflineCache.activity.getCacheDir(), OfflineCache.toCacheFileName(url));
        Files.write(f.toPath(), new byte[] {1});
        assertTrue(OfflineCache.isFresh(url));
        f.setLastModified(System.currentTimeMillis() - 120000);
        assertFalse(OfflineCache.isFresh(url));
        assertTrue(OfflineCache.isCached(url));
        OfflineCache.clearCache();
        assertFalse(f.exists());
        assertFalse(OfflineCache.isCached(url));
    }
}
