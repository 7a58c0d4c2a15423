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
    private static SharedPreferences prefs;

    public static void initWeb(Activity activity) {
        try {
            OfflineCache.activity = activity;
            OfflineCache.urlFilter = baseUrl;
            WebFragment.sharedObject = new JsBridge(activity);
        } catch (Exception unused) {
        }
    }

    // MD5 of the stored user and player ids
    public static String playerHash() {
        return md5("LeagueApp.AndroidApp+" + getIntPref("user_id") + "#pid" + getIntPref("player_id"));
    }

    public static void clearPrefs() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    public static String getStringPref(String str) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(str, "");
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        prefs = getSharedPreferences("BE5TAndroidApp", 0);
    }

    public static final String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : instance.digest()) {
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

    public static void restartWithTab(Activity activity, Bundle bundle) {
        initWeb(activity);
        Intent intent = activity.getIntent();
        intent.putExtra("tab", bundle.getString("tab"));
        activity.startActivity(intent);
        activity.finish();
    }

    public static int getIntPref(String str) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getInt(str, 0);
    }

    public static String buildUrl(String str) {
        return buildUrlWithParams(str, true);
    }

    public static String buildUrlWithParams(String str, Boolean bool) {
        String str2 = "";
        String str3 = baseUrl + "m5/" + str;
        if (bool.booleanValue()) {
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            sb.append(str.contains("?") ? "&" : "?");
            sb.append("id=");
            sb.append(getIntPref("player_id"));
            if (getIntPref("user_id") > 0) {
                str2 = "&u_id=" + getIntPref("user_id");
            }
            sb.append(str2);
            sb.append("&source=androidApp&_v=");
            sb.append(191);
            sb.append("&lang=");
            sb.append(Locale.getDefault().getLanguage());
            str3 = sb.toString();
        }
        return str3;
    }

    public static String apiUrl() {
        String buildUrlWithParams = buildUrlWithParams("api.php", false);
        if (Build.VERSION.SDK_INT <= 20) {
            return buildUrlWithParams.replace("https://leagueapp.example", "http://main.leagueapp.example").replace("https", "http");
        }
        return buildUrlWithParams;
    }

    public static int dpToPx(int i) {
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void saveUser(JSONObject jSONObject) {
        SharedPreferences.Editor edit = prefs.edit();
        try {
            edit.putInt("user_id", jSONObject.getInt("user_id"));
            edit.putInt("player_id", jSONObject.getInt("player_id"));
            edit.putString("player_name", jSONObject.getString("player_name"));
            edit.putString("player_surname", jSONObject.getString("player_surname"));
            edit.putString("player_ids", jSONObject.getString("player_ids"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edit.commit();
    }
}
