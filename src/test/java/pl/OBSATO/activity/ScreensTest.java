/*
 * Robolectric tests for the screens Main opens: Club, League, LeagueRound, Tournament, Ranking,
 * Player and the two Window screens. Each test builds a screen from an intent of key and value
 * extras, taps its tabs one frame at a time, and compares page paths with the base and the
 * trailing id parameter cut off. The tests also check which fab, toolbar menu and started intents
 * each tab brings. The Club cases read club data from the CLUB pairs, and one case reads and
 * writes a favourite on the test server.
 */
package pl.OBSATO.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webview.ResourceIds;
import pl.OBSATO.AppTestBase;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.adapter.FavoritesState;

@Config(qualifiers = "w360dp-h640dp")
public class ScreensTest extends AppTestBase {
    /**
     * Alternating keys and values; the two phone numbers are split on ';' and only the first is
     * dialled, with a leading "+".
     */
    static final String[] CLUB = {"id", "7", "name", "Klub", "color", "#1A2B3C", "phone", "48123456;48987654"};

    @Before
    public void reset() {
        // observedChanged is static and would otherwise carry one test's favourite change into the
        // next.
        FavoritesState.observedChanged = false;
        // the tab hosts' layout listeners ask for a new layout after every one: draw one frame a step
        ShadowChoreographer.setPaused(true);
    }

    static ActivityController<? extends AppCompatActivity> build(Intent i) throws Exception {
        // The activity class comes from the intent's component, so one builder serves any screen,
        // including intents a screen started for itself.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(AppCompatActivity.class), i);
    }

    @SuppressWarnings("unchecked")
    static <T extends AppCompatActivity> T open(Class<T> c, String... kv) throws Exception {
        T a = (T) build(in(c, kv)).setup().get();
        idle();
        return a;
    }

    static void idle() {
        // With frames paused, each call runs exactly one frame delay of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    static Club club(String useReservation, String loved) throws Exception {
        // The loved and useReservation extras go after the fixed CLUB pairs.
        return open(Club.class, concat(CLUB, "loved", loved, "useReservation", useReservation));
    }

    static Menu menu(AppCompatActivity a) {
        // Idles first so that a menu invalidated by the last step is rebuilt before it is read.
        idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    static Intent next(AppCompatActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static WebView web(AppCompatActivity a, int page) {
        ViewPager p = a.findViewById(R.id.pager);
        // A negative page means a screen with no pager, searched from its whole window. Otherwise
        // the page is the fragment FragmentPagerAdapter tags "android:switcher:<pager
        // id>:<position>"; a page not yet created gives a null fragment here.
        View v = page < 0 ? a.getWindow().getDecorView()
                : a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + p.getId() + ":" + page).getView();
        return v.findViewById(ResourceIds.webView);
    }

    /** The page's address without the base and buildUrl's own parameters. */
    String path(WebView w) {
        String u = shadowOf(w).getLastLoadedUrl();
        assertTrue(u, u.startsWith(server.baseUrl() + "m5/"));
        // Removes the base and "m5/", then everything from the first "?id=" or "&id=". For example
        // "club/info.html?c_id=7&id=..." becomes "club/info.html?c_id=7"; "c_id=" stays because
        // "_" sits before "id".
        return u.substring(server.baseUrl().length() + 3).replaceFirst("[?&]id=.*", "");
    }

    /** Taps tab i and gives the page the pager shows. */
    String page(AppCompatActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.materialTabHost)).getChildAt(i).performClick();
        idle();
        // Fails if the click did not move the pager to that tab.
        assertEquals(i, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        return path(web(a, i));
    }

    /** Every page in tab order; there are as many tabs as pages. */
    String pages(AppCompatActivity a) {
        int n = ((ViewGroup) a.findViewById(R.id.materialTabHost)).getChildCount();
        // The tab count must equal the adapter's page count; the paths are joined with single
        // spaces.
        assertEquals(n, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++)
            s.append(i > 0 ? " " : "").append(page(a, i));
        return s.toString();
    }

    static Button reserve(Club c) {
        // The button is the last child of the pager's grandparent; when that child is not a Button
        // the result is null, as with useReservation "1".
        ViewGroup l = (ViewGroup) c.viewPager.getParent().getParent();
        View v = l.getChildAt(l.getChildCount() - 1);
        return v instanceof Button ? (Button) v : null;
    }

    static void window(Intent i, Class<?> c, String url, String title, String color, String orientation) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        // A missing extra reads as null, so an expected "" means the screen put an empty string.
        assertEquals(url, i.getStringExtra("url"));
        assertEquals(title, i.getStringExtra("title"));
        assertEquals(color, i.getStringExtra("color"));
        assertEquals(orientation, i.getStringExtra("orientation"));
    }

    @Test
    public void clubTabsFollowUseReservation() throws Exception {
        String[][] cases = {{"1", "info coaches players events reservation"}, {"10", "info coaches players events"},
                {"40", "info players events"}};
        for (String[] c : cases) {
            Club club = club(c[0], "");
            // Stripping "club/" and everything from ".html" turns each path into a tab name, for
            // example "club/info.html?c_id=7" into "info". The useReservation value labels a
            // failing case: "1" gives five tabs and no reserve button, "40" drops coaches and
            // reservation.
            assertEquals(c[0], c[1], pages(club).replaceAll("club/|\\.html\\S*", ""));
            assertEquals("club/info.html?c_id=7", page(club, 0));
            assertFalse(menu(club).findItem(1).isEnabled());
        }
        assertNull(reserve(club("1", "")));
    }

    @Test
    public void clubStarLoadsAndSavesTheStoredState() throws Exception {
        // Stored user and player ids, and the player hash built from them, make up the favourite's
        // key on the test server.
        RuntimeEnvironment.getApplication().getSharedPreferences("BE5TAndroidApp", 0).edit()
                .putInt("user_id", 11).putInt("player_id", 101).commit();
        String key = B5.playerHash() + "/club/7";
        server.favourites.put(key, "1");
        Club club = club("0", "-1");
        // The star item shows once the stored "1" has loaded, setting likeState to 1; pressing it
        // stores "0" and raises observedChanged.
        waitFor(() -> menu(club).findItem(1).isVisible());
        assertEquals(1, club.likeState);
        menu(club).performIdentifierAction(1, 0);
        waitFor(() -> "0".equals(server.favourites.get(key)));
        assertTrue(FavoritesState.observedChanged);
    }

    @Test
    public void reserveButtonShowsOnReservationTabAndDialsFirstNumber() throws Exception {
        Club club = club("0", "");
        Button b = reserve(club);
        // The reserve button is hidden on tab 3 and shows only on tab 4, the reservation tab.
        page(club, 3);
        assertEquals(View.GONE, b.getVisibility());
        page(club, 4);
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        Intent dial = next(club);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+48123456", dial.getDataString());
        // a club with no phone dials nothing
        Club noPhone = open(Club.class, "id", "7", "name", "Klub", "color", "#1A2B3C", "loved", "", "useReservation", "0");
        page(noPhone, 4);
        reserve(noPhone).performClick();
        assertNull(next(noPhone));
    }

    @Test
    public void leagueTabsShowFabOnRankingOnlyAndOpenLandscapeRanking() throws Exception {
        League l = open(League.class, "id", "3", "name", "Liga");
        // The fab starts hidden. pages ends on the ranking tab, so the fab shows there, and it
        // hides again on tab 1.
        assertTrue(l.fab.isOrWillBeHidden());
        assertEquals("league/info.html?l_id=3 league/dates.html?l_id=3 league/ranking.html?l_id=3", pages(l));
        assertTrue(l.fab.isOrWillBeShown());
        l.fab.performClick();
        // The landscape ranking window gets the title "league name - Ranking" and the screen's
        // colour.
        window(next(l), WindowLandscape.class, "league/ranking.html?l_id=3&landscape", "Liga - Ranking", "#ed1c24", "landscape");
        page(l, 1);
        assertTrue(l.fab.isOrWillBeHidden());
    }

    @Test
    public void leagueRoundTabsResultsWindowAndLeagueMenu() throws Exception {
        LeagueRound r = open(LeagueRound.class, "id", "5", "name", "Runda", "date", "1.05", "league_id", "3", "league_name", "Liga");
        assertEquals("index.php?action=league/roundPlayers&canCache&lr_id=5 league/roundGroup.html?lr_id=5"
                + " league/roundResults.html?lr_id=5", pages(r));
        // pages ends on the results tab, where the fab shows and opens the results window.
        assertTrue(r.fab.isOrWillBeShown());
        r.fab.performClick();
        window(next(r), WindowLandscape.class, "league/roundResults.html?lr_id=5&landscape", "Liga - Runda", "#ed1c24", "landscape");
        Menu m = menu(r);
        // The first menu item opens League with the round's league_id and league_name as its id
        // and name.
        m.performIdentifierAction(m.getItem(0).getItemId(), 0);
        Intent league = next(r);
        assertEquals(League.class.getName(), league.getComponent().getClassName());
        assertEquals("3", league.getStringExtra("id"));
        assertEquals("Liga", league.getStringExtra("name"));
    }

    @Test
    public void tournamentTabsFabWindowsAndJsObject() throws Exception {
        Tournament t = open(Tournament.class, "id", "9", "name", "Puchar");
        assertEquals("tournament/info.html?t_id=9 tournament/players.html?t_id=9 tournament/schedule.html?t_id=9"
                + " tournament/bracket.html?t_id=9", pages(t));
        assertTrue(t.fab.isOrWillBeShown());
        // On the bracket tab the fab opens a portrait Window with no colour; on tab 0 it opens the
        // schedule in landscape.
        t.fab.performClick();
        window(next(t), Window.class, "tournament/bracket.html?t_id=9", "Puchar", "", "");
        page(t, 0);
        t.fab.performClick();
        window(next(t), WindowLandscape.class, "tournament/schedule.html?t_id=9", "Puchar", "", "landscape");
        // The object the first page's web view exposes to scripts as "tournament".
        Tournament.TournamentJsBridge js = (Tournament.TournamentJsBridge) shadowOf(web(t, 0)).getJavascriptInterface("tournament");
        js.showPlayers();
        idle();
        assertEquals(1, t.pager.getCurrentItem());
        // After blanking pages 0 to 2, refresh must reload pages 0 and 1, while page 2 keeps the
        // blank address.
        for (int i = 0; i < 3; i++)
            web(t, i).loadUrl("about:blank");
        js.refresh();
        idle();
        assertEquals("tournament/info.html?t_id=9", path(web(t, 0)));
        assertEquals("tournament/players.html?t_id=9", path(web(t, 1)));
        assertEquals("about:blank", shadowOf(web(t, 2)).getLastLoadedUrl());
    }

    @Test
    public void rankingLoadsItsPageUnderItsName() throws Exception {
        Ranking r = open(Ranking.class, "id", "3", "short", "SQ", "name", "Ranking A", "tab", "1");
        assertEquals("Ranking A", r.getTitle());
        assertEquals("ranking.html?r_id=3&short=SQ&tab=1", path(web(r, -1)));
        // Without a tab extra the address still carries an empty "tab=".
        assertEquals("ranking.html?r_id=3&short=SQ&tab=", path(web(open(Ranking.class, "id", "3", "short", "SQ", "name", "A"), -1)));
    }

    @Test
    public void playerProfileConversationMenuAndConversationMode() throws Exception {
        String conversation = "messenger/conversation.html?recipients=5&auth=" + B5.playerHash();
        // With an empty mode the profile loads and the first menu item switches to the
        // conversation, after which the menu is empty; mode "1" opens the conversation directly
        // with no menu.
        Player p = open(Player.class, "id", "5", "name", "Jan", "mode", "");
        assertEquals("Jan", p.getTitle());
        assertEquals("player/profil.html?p_id=5", path(web(p, -1)));
        Menu m = menu(p);
        m.performIdentifierAction(m.getItem(0).getItemId(), 0);
        assertEquals(conversation, path(web(p, -1)));
        assertEquals(0, menu(p).size());
        Player direct = open(Player.class, "id", "5", "name", "Jan", "mode", "1");
        assertEquals(conversation, path(web(direct, -1)));
        assertEquals(0, menu(direct).size());
    }

    @Test
    public void windowTakesItsExtrasAndBackWalksWebHistory() throws Exception {
        WindowLandscape w = open(WindowLandscape.class, "url", "page/app.html?x=1", "title", "Okno", "color", "#123456",
                "orientation", "landscape");
        Toolbar bar = w.findViewById(R.id.toolbar);
        assertEquals("page/app.html?x=1", path(web(w, -1)));
        assertEquals("Okno", w.getTitle());
        // The colour extra is read with full alpha, so "#123456" becomes 0xff123456 on both the
        // toolbar and the status bar.
        assertEquals(0xff123456, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xff123456, w.getWindow().getStatusBarColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, w.getRequestedOrientation());
        ShadowWebView history = shadowOf(web(w, -1));
        // Back walks web history while the page can go back and finishes only once it cannot.
        history.setCanGoBack(true);
        w.onBackPressed();
        assertEquals(1, history.getGoBackInvocations());
        assertFalse(w.isFinishing());
        history.setCanGoBack(false);
        w.onBackPressed();
        assertTrue(w.isFinishing());
    }

    @Test
    public void windowOrientationDefaultColourAndModal() throws Exception {
        // A missing orientation gives portrait, "auto" gives full sensor and "" leaves it
        // unspecified.
        Object[][] cases = {{null, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}, {"portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {"auto", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR}, {"", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED}};
        for (Object[] c : cases)
            assertEquals(c[1], open(Window.class, "url", "x.html", "title", "T", "color", "", "orientation", (String) c[0])
                    .getRequestedOrientation());
        // The title "modal" hides the toolbar, turns to the accent status-bar colour, goes
        // immersive sticky within 100 ms, and makes back not finish.
        Window modal = open(Window.class, "url", "x.html", "title", "modal", "color", "");
        assertEquals(View.GONE, modal.findViewById(R.id.toolbar).getVisibility());
        assertEquals(modal.getResources().getColor(R.color.colorAccent), modal.getWindow().getStatusBarColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue((modal.fragmentContainer.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        modal.onBackPressed();
        assertFalse(modal.isFinishing());
    }

    @Test
    public void tabbedScreensRestartOnTheirSavedTab() throws Exception {
        Intent[] screens = {in(Club.class, concat(CLUB, "loved", "", "useReservation", "")), in(League.class, "id", "3", "name", "L"),
                in(LeagueRound.class, "id", "5", "name", "R"), in(Tournament.class, "id", "9", "name", "T")};
        for (int s = 0; s < screens.length; s++) {
            Intent i = screens[s];
            ActivityController<? extends AppCompatActivity> before = build(i).setup();
            // Every screen is moved to tab 2 before its state is saved.
            page(before.get(), 2);
            Bundle saved = new Bundle();
            before.saveInstanceState(saved);
            // A new instance created from that saved state finishes at once and starts itself
            // again with tab "2"; that restart intent is then built and must open on tab 2.
            AppCompatActivity restored = build(new Intent(i)).create(saved).get();
            assertTrue(restored.isFinishing());
            Intent again = next(restored);
            assertEquals("2", again.getStringExtra("tab"));
            AppCompatActivity back = build(again).setup().get();
            idle();
            assertEquals(2, ((ViewPager) back.findViewById(R.id.pager)).getCurrentItem());
            // at tab 2, League's ranking and LeagueRound's results show a fab
            assertEquals(s == 1 || s == 2, ((FloatingActionButton) back.findViewById(R.id.fab)).isOrWillBeShown());
        }
    }
}
