/*
 * Holds application-wide helpers. The shared preferences are opened once the base context is
 * attached; after that the stored user and player ids are read and written here, appended to each
 * built page url and hashed by playerHash. initWeb points the web layer's static state at an
 * activity and the app's base url before any fragments are created.
 */
package pl.OBSATO;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import app.webview.OfflineCache;
import app.webview.WebFragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pl.OBSATO.adapter.JsBridge;

public class B5 extends Application {
    public static String baseUrl = "https://leagueapp.example/";
    /**
     * Null until attachBaseContext runs; until then the getters return 0 or an empty string.
     */
    private static SharedPreferences prefs;

    public static void initWeb(Activity activity) {
        try {
            OfflineCache.activity = activity;
            // GeoChromeClient grants geolocation only to origins under this filter.
            OfflineCache.urlFilter = baseUrl;
            WebFragment.sharedObject = new JsBridge(activity);
        } catch (Exception ignored) {
        }
    }

    // MD5 of the stored user and player ids
    public static String playerHash() {
        // Ids missing from storage read as 0, so a hash is produced even before any user is saved.
        return md5("LeagueApp.AndroidApp+" + getIntPref("user_id") + "#pid" + getIntPref("player_id"));
    }

    public static void clearPrefs() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    public static String getStringPref(String key) {
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, "");
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Opened here, the earliest point at which a context exists, so the static getters work
        // before any activity starts.
        prefs = getSharedPreferences("BE5TAndroidApp", Context.MODE_PRIVATE);
    }

    public static final String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking makes the byte unsigned and the padding keeps two digits per byte. Byte
                // -1 gives ff, and byte 10 gives a, padded to 0a, so the 16 digest bytes become 32
                // hex characters.
                String hexString = Integer.toHexString(b & 255);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Relaunches the activity from its own intent with the bundle's tab value added as an extra,
     * then finishes the current instance. initWeb runs first so the static web state is set before
     * the new instance builds its fragments.
     */
    public static void restartWithTab(Activity activity, Bundle bundle) {
        initWeb(activity);
        Intent intent = activity.getIntent();
        intent.putExtra("tab", bundle.getString("tab"));
        activity.startActivity(intent);
        activity.finish();
    }

    public static int getIntPref(String key) {
        if (prefs == null) {
            return 0;
        }
        return prefs.getInt(key, 0);
    }

    public static String buildUrl(String path) {
        return buildUrlWithParams(path, true);
    }

    public static String buildUrlWithParams(String path, Boolean withParams) {
        String userParam = "";
        // For example, path news.php?x=1 with player 7 and no user gives the base url followed by
        // m5/news.php?x=1&id=7&source=androidApp&_v=191&lang=en. A path without ? starts the query
        // with ?id= instead.
        String url = baseUrl + "m5/" + path;
        if (withParams) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append(path.contains("?") ? "&" : "?");
            sb.append("id=");
            sb.append(getIntPref("player_id"));
            // u_id is added only when the stored user id is above 0.
            if (getIntPref("user_id") > 0) {
                userParam = "&u_id=" + getIntPref("user_id");
            }
            sb.append(userParam);
            sb.append("&source=androidApp&_v=");
            sb.append(191);
            sb.append("&lang=");
            sb.append(Locale.getDefault().getLanguage());
            url = sb.toString();
        }
        return url;
    }

    public static String apiUrl() {
        String url = buildUrlWithParams("api.php", false);
        // Up to KitKat Watch, the host is swapped for a different one and the scheme is lowered to
        // http.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            return url.replace("https://leagueapp.example", "http://main.leagueapp.example").replace("https", "http");
        }
        return url;
    }

    public static int dpToPx(int dp) {
        // Scales by the system display density and truncates the result: 10 dp at density 2.75
        // gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * If a key is missing from the object, the values put before it are still committed.
     */
    public static void saveUser(JSONObject user) {
        SharedPreferences.Editor edit = prefs.edit();
        try {
            edit.putInt("user_id", user.getInt("user_id"));
            edit.putInt("player_id", user.getInt("player_id"));
            edit.putString("player_name", user.getString("player_name"));
            edit.putString("player_surname", user.getString("player_surname"));
            edit.putString("player_ids", user.getString("player_ids"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edit.commit();
    }
}
