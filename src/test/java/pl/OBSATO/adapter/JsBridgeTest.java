/*
 * Robolectric tests of JsBridge, the object Main's web pages receive as "app", driving it the way
 * page scripts do through open, action, get, toast and close. Each test starts with a fresh Main,
 * with the bridge's current window and the favorites flag reset and the activities Main starts on
 * setup drained. After each call, shown() reports what the user would see: the next started
 * activity as a sorted one-line intent description, or else the fragment, tab and page in Main's
 * container. Cases run one after another against the same Main, so each must leave no started
 * intent behind for the next.
 */
package pl.OBSATO.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.webview.ResourceIds;
import app.webview.WebFragment;
import pl.OBSATO.AppTestBase;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Player;
import pl.OBSATO.activity.Window;

public class JsBridgeTest extends AppTestBase {
    Main main;
    /**
     * Read from WebFragment.sharedObject once Main is set up, so it is the instance Main's pages
     * call; tests needing a bridge tied to another activity build their own JsBridge.
     */
    JsBridge app;

    @Before
    public void startMain() {
        // These statics outlive a test, so without the reset a Window or flag left by an earlier
        // test would decide this test's assertions.
        JsBridge.currentWindow = null;
        FavoritesState.observedChanged = false;
        main = Robolectric.buildActivity(Main.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        app = (JsBridge) WebFragment.sharedObject;    // the "app" object the pages get
    }

    /**
     * The cast through the raw Class lets one helper build any activity type; extras go to in(...)
     * as given, in name and value pairs.
     */
    static <T> T start(Class<T> c, String... extras) {
        return (T) Robolectric.buildActivity((Class) c, in(c, extras)).setup().get();
    }

    /** Calls open(...) with as many arguments as a page passes. */
    void open(String... args) throws Exception {
        // Picks the overload with exactly args.length String parameters, so each case row reaches
        // the overload a page with that many arguments would; with no such overload getMethod
        // throws NoSuchMethodException, and an exception inside open arrives wrapped in
        // InvocationTargetException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        JsBridge.class.getMethod("open", types).invoke(app, (Object[]) args);
    }

    static String describe(Intent i) {
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
            return "chooser " + describe(i.getParcelableExtra(Intent.EXTRA_INTENT));
        }
        Map<String, Object> extras = new TreeMap<>();
        // An intent with no extras yields an empty set, so its description ends in "{}".
        for (String k : i.getExtras() == null ? new java.util.HashSet<String>() : i.getExtras().keySet()) {
            extras.put(k, i.getExtras().get(k));
        }
        // The greedy ".*\\." removes everything up to the last dot, so
        // "pl.OBSATO.activity.Tournament" becomes "Tournament"; intents without a component show
        // their action instead.
        return (i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") : i.getAction())
                + (i.getData() != null ? " " + i.getData() : "") + (i.getType() != null ? " " + i.getType() : "")
                + " " + extras;
    }

    /** The screen started, else what Main's container shows: its fragment, tab and page. */
    String shown() {
        // Advancing the clock lets posted work and paused Choreographer frames run before anything
        // is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && started.getAction() != null && started.getAction().endsWith("REQUEST_PERMISSIONS"));
        if (started != null) {
            return describe(started);
        }
        // Reached only when nothing was started; it expects a fragment with a view in the
        // container, else this throws NullPointerException.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        View pager = f.getView().findViewById(R.id.pager);
        View web = f.getView().findViewById(ResourceIds.webView);
        // The URL is reported only for a plain web page; a pager reports its current tab instead.
        String page = pager == null && web != null ? " " + shadowOf((android.webkit.WebView) web).getLastLoadedUrl() : "";
        // The base URL plus "m5/" is cut and an "id=" parameter with all that follows it is
        // dropped: "home.html?u_id=0" is kept whole because "?u" is not "?id=", and "&player_id=5"
        // likewise survives.
        return f.getClass().getSimpleName() + (pager != null ? " " + ((ViewPager) pager).getCurrentItem() : "")
                + page.replace(B5.baseUrl + "m5/", "").replaceAll("[?&]id=.*", "");
    }

    @Test
    public void openStartsEachTargetWithItsExtras() throws Exception {
        ShadowChoreographer.setPaused(true);    // frames come with the clock: the tab hosts lay out on every frame
        // A Player is open while the cases run; the check after the loop expects them to have left
        // it finishing.
        Player player = start(Player.class, "id", "5", "name", "Jan", "mode", "", "conversation", "");
        // Each row holds open's arguments followed by the expected shown() text; e.g. {"tel",
        // "48600100200", ...} calls open("tel", "48600100200") and expects a VIEW intent for
        // tel:+48600100200, with the "+" added by the bridge.
        String[][] cases = {
                {"tournament", "7", "Cup", "2", "Tournament {id=7, name=Cup, tab=2}"},
                {"window", "player/notifications.html", "Powiadomienia", "#ff0000", "",
                        "Window {color=#ff0000, orientation=, title=Powiadomienia, url=player/notifications.html}"},
                {"window", "league/ranking.html", "Ranking", "", "landscape",
                        "WindowLandscape {color=, orientation=landscape, title=Ranking, url=league/ranking.html}"},
                {"player", "5", "Jan", "profile", "1", "Player {conversation=1, id=5, mode=profile, name=Jan}"},
                {"leagueRound", "3", "R1", "2024-05-01", "9", "Liga", "1",
                        "LeagueRound {date=2024-05-01, id=3, league_id=9, league_name=Liga, name=R1, tab=1}"},
                {"league", "9", "Liga", "2", "League {id=9, name=Liga, tab=2}"},
                {"ranking", "4", "SQ", "Squash", "1", "Ranking {id=4, name=Squash, short=SQ, tab=1}"},
                {"club", "8", "Klub", "#00ff00", "600100200", "1", "10", "2", "Club {color=#00ff00, id=8, loved=1,"
                        + " name=Klub, phone=600100200, tab=2, useReservation=10}"},
                {"share", "https://x.example/a", "chooser android.intent.action.SEND text/plain"
                        + " {android.intent.extra.TEXT=https://x.example/a}"},
                {"fb", "club8", "android.intent.action.VIEW https://www.facebook.com/club8 {}"},
                {"sms", "48600100200", "Hej", "android.intent.action.VIEW vnd.android-dir/mms-sms"
                        + " {address=+48600100200, sms_body=Hej}"},
                {"tel", "48600100200", "android.intent.action.VIEW tel:+48600100200 {}"},
                {"url", "https://x.example/b", "android.intent.action.VIEW https://x.example/b {}"},
                {"geo", "52.2,21.0", "android.intent.action.VIEW geo:52.2,21.0 {}"},
                {"notificationSettings", "android.settings.APP_NOTIFICATION_SETTINGS"
                        + " {android.provider.extra.APP_PACKAGE=pl.OBSATO}"},
                {"giveOpinion", "android.intent.action.VIEW market://details?id=pl.OBSATO {}"},
                // Main-only actions
                {"reservation", "2", "TabsFragment 1"},
                {"reservation", "3", "TabsFragment 2"},
                {"calendar", "TabsFragment 0"},
                {"archive", "ArchiveFragment 0"},
                {"login", "Login {}"},
                {"sparing", "5", "Jan", "9", "WebHostFragment sparing.html?player_id=5&player_name=Jan&meet_id=9"},
                {"anything", "page/app.html", "WebHostFragment page/app.html"},
                {"clubs.html", "WebHostFragment clubs.html"}};
        // Rows run in order on the same Main, and shown() takes one started intent per row, so a
        // row that started two would leave one to be read by the next row.
        for (String[] c : cases) {
            // copyOf drops the expected text, leaving just the arguments; c[0] labels a failing
            // assertion.
            open(Arrays.copyOf(c, c.length - 1));
            assertEquals(c[0], c[c.length - 1], shown());
        }
        assertTrue(player.isFinishing());
        // shown() skipped the notification permission request, but the shadow still records it as
        // the last permission requested.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void actionsGetToastAndClose() throws Exception {
        // observedChanged was reset in startMain, so true here comes from this call.
        app.action("favoritesRefresh");
        assertTrue(FavoritesState.observedChanged);

        // Robolectric's ShadowMediaPlayer needs media info for a data source; this provider gives
        // empty info for every source, and the create listener captures the player the app makes
        // so its state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        app.action("play", "job-done");
        assertTrue(played[0].isPlaying());

        // A current token is set so fbLogout has one to clear; the check comes only after the main
        // looper runs its posted work.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "1", false));
        app.action("fbLogout");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccessToken.getCurrentAccessToken());

        // The search is opened first so "back" has something to close.
        main.searchView.openSearch();
        app.action("back");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.searchView.isSearchOpen());

        // The values get returns below come from the user saved here; an unknown key such as
        // "other" gives an empty string.
        B5.saveUser(new JSONObject("{user_id:11,player_id:101,player_name:Anna,player_surname:Nowak,player_ids:'101'}"));
        assertEquals("11", app.get("user_id"));
        assertEquals(B5.playerHash(), app.get("auth"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), app.get("fcm"));
        // Only the start is fixed: manufacturer and model followed by " (".
        assertTrue(app.get("device_name").startsWith(Build.MANUFACTURER + " " + Build.MODEL + " ("));
        assertEquals("", app.get("other"));

        app.action("logout");
        // Logout loads the logout page in a WebHostFragment and leaves user_id at 0.
        assertEquals("WebHostFragment index.php?action=player/logout", shown());
        assertEquals(0, B5.getIntPref("user_id"));

        // The toast shows the text with its HTML tags removed.
        app.toast("<b>Zapisano</b>");
        assertEquals("Zapisano", ShadowToast.getTextOfLatestToast());

        // Called with no window current; afterwards the started Window becomes
        // JsBridge.currentWindow, and close("x") finishes it once the looper runs.
        app.close();
        Window window = start(Window.class, "url", "a.html", "title", "A", "color", "");
        assertEquals(window, JsBridge.currentWindow);
        app.close("x");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isFinishing());
    }

    @Test
    public void previewSavesThePlayerAsGuestAndTellsTheServer() throws Exception {
        // The JSON carries user_id 12, yet user_id is stored as 0 and player 102 as the current
        // player: a preview keeps the player as a guest.
        app.action("preview", "{player_id:102,player_name:Jan,player_surname:Kowal,player_ids:'102, 103',user_id:12}");
        assertEquals("FabMenuFragment home.html?u_id=0", shown());
        assertEquals(0, B5.getIntPref("user_id"));
        assertEquals(102, B5.getIntPref("player_id"));
        assertEquals("Jan Kowal", header(main));
        // The preview request is read only once server.lastPreview is set, since it need not be
        // set when action returns.
        waitFor(() -> server.lastPreview != null);
        assertEquals("102", server.lastPreview.get("player_id"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.lastPreview.get("fcm"));
        assertEquals(app.get("device_name"), server.lastPreview.get("device_name"));
        // from another screen's page the preview closes that screen
        Window window = start(Window.class, "url", "a.html", "title", "A", "color", "");
        // A bridge built for the Window rather than Main, so the preview is handled from that
        // screen and finishes it.
        new JsBridge(window).action("preview", "{player_id:101,player_name:Anna,player_surname:Nowak,player_ids:'101'}");
        assertTrue(window.isFinishing());
        assertEquals(101, B5.getIntPref("player_id"));
    }
}
