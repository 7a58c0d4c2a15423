/*
 * Checks B5's URL building against stored preferences. The id parameter comes from player_id, u_id
 * appears only once user_id is stored, and every full URL ends with the source, version and device
 * language parameters.
 */
package pl.OBSATO;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class B5Test {

    @Test
    public void urlsAndHashes() {
        B5.baseUrl = "https://league.example/";
        String tail = "&source=androidApp&_v=191&lang=" + Locale.getDefault().getLanguage();
        RuntimeEnvironment.getApplication().getSharedPreferences("BE5TAndroidApp", 0).edit()
                .putInt("player_id", 101).commit();
        assertEquals("https://league.example/m5/home.html?id=101" + tail, B5.buildUrl("home.html"));
        RuntimeEnvironment.getApplication().getSharedPreferences("BE5TAndroidApp", 0).edit()
                .putInt("user_id", 11).commit();
        assertEquals("https://league.example/m5/club.html?c_id=5&id=101&u_id=11" + tail, B5.buildUrl("club.html?c_id=5"));
        // With false, nothing is added after the page's own query.
        assertEquals("https://league.example/m5/club.html?c_id=5", B5.buildUrlWithParams("club.html?c_id=5", false));
        assertEquals("https://league.example/m5/api.php", B5.apiUrl());
        // The digest keeps its leading zeros as a 32-character hex string.
        assertEquals("0000000018e6137ac2caab16074784a6", B5.md5("jk8ssl"));
        // playerHash is checked after player_id 101 and user_id 11 have been stored.
        assertEquals("196026397daf9964639e8a7ae4bb61a4", B5.playerHash());
    }
}
