/*
 * Exposes native actions to JavaScript running in a WebView. Pages call open, action, close, get
 * and toast by name, and each call is routed by substring tests on its first argument. A match
 * starts an activity, launches a system intent, or posts a task to the UI thread. The many open
 * and action overloads pad missing arguments with empty strings and funnel into one full-arity
 * method, so the dispatch logic lives in two places. The bound activity supplies context for every
 * intent and permission request, and the static currentWindow is shared by all bridge instances.
 */
package pl.OBSATO.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.activity.Club;
import pl.OBSATO.activity.League;
import pl.OBSATO.activity.LeagueRound;
import pl.OBSATO.activity.Login;
import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Player;
import pl.OBSATO.activity.Ranking;
import pl.OBSATO.activity.Tournament;
import pl.OBSATO.activity.Window;
import pl.OBSATO.activity.WindowLandscape;

public class JsBridge {
    /**
     * Context for intents, permissions and UI posting. It stays null with the no-argument
     * constructor, so any call that reaches an activity method needs the one-argument constructor.
     */
    Activity activity = null;
    /**
     * Static, so it is shared across every bridge instance. close and the uploadPlayerPicture
     * action do nothing while it is null, and this class reads it but never assigns it.
     */
    public static Window currentWindow;

    public JsBridge(){}

    public JsBridge(Activity activity){
        this.activity = activity;
    }

    /**
     * JavaScript calls cannot omit trailing Java parameters, so each shorter overload fills the
     * rest with empty strings and delegates one level up. The eight-argument version therefore
     * never sees padding nulls.
     */
    @JavascriptInterface
    public void open(String action) {
        open(action, "", "", "", "", "");
    }

    @JavascriptInterface
    public void open(String action, String url) {
        open(action, url, "", "", "", "");
    }

    @JavascriptInterface
    public void open(String action, String id, String title) {
        open(action, id, title, "", "", "");
    }

    @JavascriptInterface
    public void open(String action, String id, String title, String subTitle) {
        open(action, id, title, subTitle, "", "");
    }

    @JavascriptInterface
    public void open(String action, String id, String title, String subTitle, String subTitle2) {
        open(action, id, title, subTitle, subTitle2, "");
    }


    @JavascriptInterface
    public void open(String action, String id, String title, String subTitle, String subTitle2, String subTitle3) {
        open(action, id, title, subTitle, subTitle2, subTitle3, "");
    }

    @JavascriptInterface
    public void open(String action, String id, String title, String subTitle, String subTitle2, String subTitle3, String subTitle4) {
        open(action, id, title, subTitle, subTitle2, subTitle3, subTitle4, "");
    }


    /**
     * Branches are tested in order and the first match wins, using contains rather than equals, so
     * order matters. leagueRound must come before league because "leagueRound" also contains
     * "league", and the player branch excludes "players" explicitly. Unmatched actions fall
     * through to the final branch, which acts only when hosted by Main.
     */
    @JavascriptInterface
    public void open(String action, String id, String title, String subTitle, String subTitle2, String subTitle3, String subTitle4, String subTitle5) {
        Log.d("js", action +  " " + id + " " + title);
        Intent intent;

        // Requests notification permission as a side effect when the id mentions
        // player/notifications. The request is asynchronous and does not block the dispatch below,
        // so the page still opens whether or not permission is granted.
        if(id.contains("player/notifications") && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    Login.permissionRequestCode);
        }

        if (action.contains("notificationSettings")) {
            Intent intentSettings = new Intent();
            // Above N_MR1 (API 26 and up) the platform package extra is used. API 21 to 25 use the
            // "app_package" and "app_uid" extras instead. Older releases fall back to the app
            // details screen through a package: URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intentSettings.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intentSettings.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intentSettings.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intentSettings.putExtra("app_package", activity.getPackageName());
                intentSettings.putExtra("app_uid", activity.getApplicationInfo().uid);
            } else {
                intentSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intentSettings.addCategory(Intent.CATEGORY_DEFAULT);
                intentSettings.setData(Uri.parse("package:" + activity.getPackageName()));
            }

            activity.startActivity(intentSettings);
        } else if (action.contains("tournament")) {
            intent = new Intent(activity, Tournament.class);
            intent.putExtra("id", id);
            intent.putExtra("name", title);
            intent.putExtra("tab", subTitle);
            activity.startActivity(intent);
        } else if (action.contains("window")) {
            // Only the exact value "landscape" selects WindowLandscape; the same value is also
            // passed on as the orientation extra.
            if(subTitle2.equals("landscape"))
                intent = new Intent(activity, WindowLandscape.class);
            else
                intent = new Intent(activity, Window.class);

            intent.putExtra("url", id);
            intent.putExtra("title", title);
            intent.putExtra("color", subTitle);
            intent.putExtra("orientation", subTitle2);
            activity.startActivity(intent);
        } else if (action.contains("player") && !action.contains("players")) {
            intent = new Intent(activity, Player.class);
            intent.putExtra("id", id);
            intent.putExtra("name", title);
            intent.putExtra("mode", subTitle);
            intent.putExtra("conversation", subTitle2);
            activity.startActivity(intent);
        } else if (action.contains("reservation")) {
            // Reservation, login, calendar, archive and sparring act only when hosted by Main;
            // otherwise the call is ignored. Bridge methods run on a WebView thread, so UI work is
            // posted with runOnUiThread.
            if (activity instanceof Main) {
                // Tab defaults to 2 and becomes 3 whenever id contains the character 3 anywhere,
                // so both "3" and "13" pick tab 3.
                int tab = 2;
                if(id.contains("3"))
                    tab = 3;

                activity.runOnUiThread(new ReservationTask(this, tab));
            }
        } else if (action.contains("leagueRound")) {
            intent = new Intent(activity, LeagueRound.class);
            intent.putExtra("id", id);
            intent.putExtra("name", title);
            intent.putExtra("date", subTitle);
            intent.putExtra("league_id", subTitle2);
            intent.putExtra("league_name", subTitle3);
            intent.putExtra("tab", subTitle4);
            activity.startActivity(intent);
        } else if (action.contains("league")) {
            intent = new Intent(activity, League.class);
            intent.putExtra("id", id);
            intent.putExtra("name", title);
            intent.putExtra("tab", subTitle);
            activity.startActivity(intent);
        } else if (action.contains("ranking")) {
            intent = new Intent(activity, Ranking.class);
            intent.putExtra("id", id);
            intent.putExtra("short", title);
            intent.putExtra("name", subTitle);
            intent.putExtra("tab", subTitle2);
            activity.startActivity(intent);
        } else if (action.contains("login")) {
            if (activity instanceof Main) {
                activity.runOnUiThread(new LoginTask(this));
            }
        } else if (action.contains("calendar")) {
            if (activity instanceof Main) {
                activity.runOnUiThread(new CalendarTask(this));
            }
        } else if (action.contains("giveOpinion")) {
            // Tries the store app through a market URI first. If no activity handles it,
            // ActivityNotFoundException opens the web store page instead.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else if (action.contains("archive")) {
            if (activity instanceof Main) {
                activity.runOnUiThread(new ArchiveTask(this));
            }
        } else if (action.equals("club")) {
            intent = new Intent(activity, Club.class);
            intent.putExtra("id", id);
            intent.putExtra("name", title);
            intent.putExtra("color", subTitle);
            intent.putExtra("phone", subTitle2);
            intent.putExtra("loved", subTitle3);
            intent.putExtra("useReservation", subTitle4);
            intent.putExtra("tab", subTitle5);
            activity.startActivity(intent);
        } else if (action.contains("share")) {
            intent= new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The id argument carries the shared text itself, not an identifier.
            intent.putExtra(Intent.EXTRA_TEXT, id);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } else if (action.contains("fb")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl(id)));
            activity.startActivity(intent);
        } else if (action.contains("sms")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            // A plus sign is prepended, so id is expected to be the number with country code but
            // without its leading plus. The tel branch does the same.
            intent.putExtra("address", "+" + id);
            intent.putExtra("sms_body", title);
            activity.startActivity(intent);
        } else if (action.contains("tel")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+" + id));
            activity.startActivity(intent);
        } else if (action.contains("url")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
            activity.startActivity(intent);
        } else if (action.contains("geo")) {
            // id is appended after geo: unchanged, so it must already be coordinates or a geo
            // query.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + id));
            activity.startActivity(intent);
        } else if (action.contains("sparing")) {
            // Finishes the Player instance first, even when the bridge is not hosted by Main. Only
            // title is URL-encoded while id and subTitle are concatenated raw, so title "a b&c"
            // becomes "a+b%26c".
            Player.getInstance().finish();
            String sparringUrl = "sparing.html?player_id=" + id + "&player_name=" + URLEncoder.encode(title) + "&meet_id=" + subTitle;
            if (activity instanceof Main) {
                activity.runOnUiThread(new SparringTask(this, sparringUrl));
            }
        }else if (activity instanceof Main) {
            if (
                    id.length() > 0
            )
                activity.runOnUiThread(new ActionTask(this, id));
            else {
                activity.runOnUiThread(new ActionFallbackTask(this, action));
            }
        }
    }

    @JavascriptInterface
    public void close() {
        close("");
    }

    @JavascriptInterface
    public void close(String id) {
        // The id argument is not used. The close task is posted only while currentWindow is set,
        // and it runs on the bridge's own activity thread.
        if (currentWindow != null) {
            activity.runOnUiThread(new CloseTask(this));
        }
    }

    @JavascriptInterface
    public void action (String action) {
        action(action, "", "");
    }

    @JavascriptInterface
    public void action (String action, String id) {
        action(action, id, "");
    }

    /**
     * Uses the same first-match substring dispatch as open. fbLogout is tested before logout, and
     * because contains is case-sensitive "fbLogout" would not match "logout" anyway.
     */
    @JavascriptInterface
    public void action (String action, String id, String title) {
        if (action.contains("favoritesRefresh")) {
            // Only sets the shared flag; any refresh depends on whoever reads
            // FavoritesState.observedChanged.
            FavoritesState.observedChanged = true;
        } else if (action.contains("play")) {
            boolean completed = id.contains("job-done");
            MediaPlayer mp = (completed) ? MediaPlayer.create(activity, R.raw.job_done) : MediaPlayer.create(activity, R.raw.job_done);
            // Releases the player when playback ends, so each call does not keep a MediaPlayer
            // alive.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } else if (action.contains("fbLogout")) {
            if(activity instanceof Main) {
                activity.runOnUiThread(new FbLogoutTask(this));
            }
        } else if (action.contains("back")) {
            if(activity instanceof Main) {
                activity.runOnUiThread(new BackTask(this));
            }
        } else if (action.contains("logout")) {
            if(activity instanceof Main) {
                activity.runOnUiThread(new LogoutTask(this));
            }
        }else if (action.contains("uploadProfilePicture")) {
            if(activity instanceof Main) {
                activity.runOnUiThread(new UploadProfileTask(this));
            }
        } else if (action.contains("uploadPlayerPicture")) {
            if(currentWindow != null) {
                // Runs on currentWindow's UI thread rather than the bridge's activity, so it
                // reaches the open Window even when this bridge is bound elsewhere.
                currentWindow.runOnUiThread(new UploadPlayerTask(this, id));
            }
        } else if (action.contains("uploadSparringPicture")) {
            if(activity instanceof Main) {
                activity.runOnUiThread(new UploadSparringTask(this, id));
            }
        } else if (action.contains("preview")) {
            // id carries a JSON user object whose user_id is forced to 0 before B5.saveUser. A
            // malformed payload is only logged, and the rest of the branch still runs.
            try {
                JSONObject user = new JSONObject(id);
                user.put("user_id", 0);
                B5.saveUser(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(activity instanceof Main) {
                activity.runOnUiThread(new PreviewTask(this));
            } else {
                // Outside Main, the hosting activity is finished instead.
                if(activity != null)
                    activity.finish();
            }

            // Ion logging is reconfigured on every preview call, with tag MyLogs at verbose level.
            Ion.getDefault(activity)
                    .configure()
                    .setLogging("MyLogs", Log.VERBOSE);

            LoadBuilder<Builders.Any.B> request = Ion.with(activity);

            // Posts form body parameters to B5.apiUrl(), turning player_id into text by string
            // concatenation. The response arrives later as a string in PreviewResultCallback, not
            // on this call path.
            request.load(B5.apiUrl())
                    .setBodyParameter("action",  "preview")
                    .setBodyParameter("player_id",  B5.getIntPref("player_id")+"")
                    .setBodyParameter("fcm",  FirebaseInstanceId.getInstance().getToken())
                    .setBodyParameter("device_name", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL+" ("+android.os.Build.SERIAL+", "+android.os.Build.ID+")")
                    .asString()
                    .setCallback(new PreviewResultCallback(this));
        }
    }

    @JavascriptInterface
    public String get(String key) {
        // Unrecognised keys return this empty string. Keys are matched by substring in order, so a
        // key containing both "user_id" and "auth" returns the user_id value.
        String value = "";

        if (key.contains("user_id")) {
            value = String.valueOf(B5.getIntPref("user_id"));
        } else if (key.contains("auth")) {
            value = B5.playerHash();
        } else if (key.contains("fcm")) {
            value = FirebaseInstanceId.getInstance().getToken();
        } else if (key.contains("device_name")) {
            // Builds the same device description as the preview request from manufacturer, model,
            // serial and build ID.
            value = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL+" ("+android.os.Build.SERIAL+", "+android.os.Build.ID+")";
        }

        return value;
    }

    @JavascriptInterface
    public void toast(String message) {
        // The message is parsed as HTML, so pages can send markup rather than plain text.
        Toast.makeText(activity.getApplicationContext(), Html.fromHtml(message), Toast.LENGTH_LONG).show();
    }

    /**
     * When the Facebook app package is installed, returns an app deep link whose format depends on
     * comparing its version code with a fixed threshold. When the package is missing,
     * NameNotFoundException yields the web page address built from clubId instead.
     */
    private String facebookUrl(String clubId) {
        PackageManager pm =  activity.getPackageManager();
        String fbApp;
        try {
            int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { // newer versions of fb app
                fbApp = "fb://facewebmodal/f?href=https://www.facebook.com/" + clubId;
            } else { // older versions of fb app
                fbApp =  "fb://page/" + clubId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            fbApp = "https://www.facebook.com/" + clubId;
        }

        return fbApp;
    }

    /**
     * Returns the fixed label "app".
     */
    public String toString(){
        return "app";
    }
}
