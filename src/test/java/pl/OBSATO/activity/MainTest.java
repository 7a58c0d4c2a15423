/*
 * Robolectric tests that drive Main on a 360x640dp screen through its drawer, floating-button
 * menu, search views, tabbed sections, back handling, scan results and state restore, and check
 * the address the visible web view last loaded after each step. The helpers share the controller
 * and main fields, which start or recreate must set before anything else reads them. They run the
 * main looper for short spans while choreographer frames stay paused, and they force measure and
 * layout so a pager places its pages. They also find views by type and fake taps, scrolls, voice
 * results and menu clicks. The welcome test builds Main on its own because start clears the
 * started activities that test needs to see.
 */
package pl.OBSATO.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.webview.OfflineCache;
import app.webview.ResourceIds;
import pl.OBSATO.AppTestBase;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.iwaniec.searchview.SearchView;

@Config(qualifiers = "w360dp-h640dp")
public class MainTest extends AppTestBase {
    /**
     * Set by start and replaced by recreate; every helper reads main, so a test must assign it
     * before calling one.
     */
    ActivityController<Main> controller;
    Main main;

    @Before
    public void setUp() {
        // tab hosts ask for a new layout on every layout pass: frames must not run on idle()
        ShadowChoreographer.setPaused(true);
    }

    void start(Intent intent) {
        // setup runs create, start, resume and makes the window visible, so the views and menus
        // exist when the test begins.
        controller = Robolectric.buildActivity(Main.class, intent).setup();
        main = controller.get();
        idle();
        // On a first run Main starts Welcome as it opens (see the welcome test); clearing here
        // means later checks see only activities the test itself caused.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Moves the looper clock on by 100 ms and runs only what falls due in that span; the tests
     * call idleFor themselves for delays of a second or more.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first, with a view before its children, so get(0) is the first match in tree order and
     * get(1) the second; the list is empty when nothing matches.
     */
    static <T extends View> List<T> all(View v, Class<T> c) {
        List<T> found = new ArrayList<>();
        if (c.isInstance(v)) found.add(c.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found.addAll(all(((ViewGroup) v).getChildAt(i), c));
        return found;
    }

    /** The pager's primary page: the one its adapter marked visible to the user. */
    static View current(ViewPager p) {
        // Each child of the pager is taken to be a fragment's view. The result is null when no
        // child carries the hint yet, for example before a layout pass has added the pages.
        for (int i = 0; i < p.getChildCount(); i++)
            if (FragmentManager.findFragment(p.getChildAt(i)).getUserVisibleHint()) return p.getChildAt(i);
        return null;
    }

    /** The web view of the page Main shows now: on a tab screen, the current page's. */
    WebView web() {
        // Runs pending work first so fragment transactions are done before the views are measured.
        idle();
        // a pager adds and places its pages on measure and layout: run both here
        View d = main.getWindow().getDecorView();
        // A second round measures and places anything the first round added or moved; EXACTLY
        // specs keep the decor view at its current size.
        for (int i = 0; i < 2; i++) {
            d.measure(MeasureSpec.makeMeasureSpec(d.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(d.getHeight(), MeasureSpec.EXACTLY));
            d.layout(0, 0, d.getWidth(), d.getHeight());
        }
        View v = main.findViewById(R.id.container_body);
        ViewPager p = v.findViewById(R.id.pager);
        // On a tab screen every page holds a web view with the same id, and a search from the
        // container would return the first page's view, so the search starts from the current page
        // instead.
        return (p == null ? v : current(p)).findViewById(ResourceIds.webView);
    }

    void assertPage(String page) {
        // The last address the shadow recorded as loaded, compared in full with the address
        // B5.buildUrl gives for the page.
        assertEquals(B5.buildUrl(page), shadowOf(web()).getLastLoadedUrl());
    }

    View fab(int label) {
        // Buttons are matched by their label text. When none matches, the AssertionError names the
        // missing label.
        for (FloatingActionButton b : all(main.findViewById(R.id.wvfam), FloatingActionButton.class))
            if (main.getString(label).equals(b.getLabelText())) return b;
        throw new AssertionError(main.getString(label));
    }

    /** A finger's tap on the middle of v: the window hands it to whatever is on top there. */
    void tap(View v) {
        // web() also runs measure and layout, so v has a position and size before its centre is
        // read.
        View window = web().getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates, for example (70, 520) for a 100x40 view placed at (20,
        // 500).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp and point, which makes a tap rather than a long press or
        // a drag. Because the events go to the window root, whatever view lies on top at that
        // point receives them.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Tells the page's scroll view it scrolled: a WebView here has no height to scroll. */
    void scroll(int from, int to) throws Exception {
        // onScrollChanged is protected, so it is reached by reflection; invoke still dispatches to
        // the parent's own override.
        Method scrolled = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        scrolled.setAccessible(true);
        // The arguments are (left, top, oldLeft, oldTop), so scroll(0, 300) reports a move down
        // from 0 to 300 and scroll(300, 100) a move back up.
        scrolled.invoke(web().getParent(), 0, to, 0, from);
    }

    boolean fabShown() {
        // Idling lets posted show and hide calls run. isOrWillBeShown is already true while the
        // show animation is still running.
        idle();
        return ((com.google.android.material.floatingactionbutton.FloatingActionButton) main.findViewById(R.id.fab)).isOrWillBeShown();
    }

    void clickMenu() {
        // Clicks whatever item comes first on the current screen: search on Clubs and Players,
        // messages on the error page.
        main.optionsMenu.performIdentifierAction(main.optionsMenu.getItem(0).getItemId(), 0);
    }

    void navigate(int id) {
        // Calls the drawer's listener directly instead of tapping a row in the drawer.
        main.onNavigationItemSelected(main.navMenu.findItem(id));
        idle();
    }

    static void submit(SearchView s, String query) {
        // The search view's first text field; the search editor action submits it as the
        // keyboard's search key would.
        EditText field = all(s, EditText.class).get(0);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    void voice(SearchView s, String words) {
        // The search view's second image button must start speech recognition; the assert fails on
        // any other action.
        tap(all(s, ImageButton.class).get(1));
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Hands back a result list holding the single given phrase, as the recognizer would.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    }

    void suggestion(SearchView s, int position) {
        // Lays out the suggestion list so its rows exist and have positions. position counts rows
        // now shown; in both search tests row 1 loads the first query after two searches.
        web();
        tap(all(s, ListView.class).get(0).getChildAt(position));
    }

    void tabs(String... pages) {
        ViewGroup host = main.findViewById(R.id.materialTabHost);
        assertEquals(pages.length, host.getChildCount());
        // Works from the last tab back, so each click moves to a tab other than the one showing,
        // tab 0 included at the end.
        for (int i = pages.length - 1; i >= 0; i--) {
            host.getChildAt(i).performClick();
            assertPage(pages[i]);
        }
    }

    String nextStarted() {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Gives the class name for an explicit intent, "action data" for an implicit one, and null
        // when nothing was started.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void launcherOpensSplashThenMainWithHomePageAndFabMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The splash must have finished and started Main within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        start(next);
        assertPage("home.html?u_id=0");
        FloatingActionMenu menu = main.findViewById(R.id.wvfam);
        // The floating menu starts hidden and shows within a second; scrolling down hides it again
        // and scrolling up shows it.
        assertTrue(menu.isMenuButtonHidden());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.isMenuButtonHidden());
        scroll(0, 300);
        assertTrue(menu.isMenuButtonHidden());
        scroll(300, 100);
        assertFalse(menu.isMenuButtonHidden());
        fab(R.string.fab_stopwatch).performClick();
        assertPage("timer.html");
        main.findViewById(R.id.toolbarLogo).performClick();
        assertPage("home.html?u_id=0");
        fab(R.string.nav_sparing).performClick();
        assertPage("sparing.html?add");
    }

    @Test
    public void webSectionsOpenTheirPages() throws Exception {
        start(null);
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // ids and pages pair by index; the About page carries the installed versionName.
        int[] ids = {R.id.nav_about, R.id.nav_vouchers, R.id.nav_weekly_sale, R.id.nav_observed, R.id.nav_timer,
                R.id.nav_sparing_add, R.id.nav_error};
        String[] pages = {"page/app.html?version=" + version, "vouchers.html", "page/week.sale.html",
                "observed.html?u_id=0", "timer.html", "sparing.html?add", "error.html"};
        for (int i = 0; i < ids.length; i++) {
            main.displayView(ids[i], true);
            assertPage(pages[i]);
            // the drawer's mark leaves Home, About included
            assertFalse(main.navMenu.findItem(R.id.nav_home).isChecked());
        }
        // On the last section shown, the error page, the first menu item opens the message list
        // with the player's hash.
        clickMenu();
        assertPage("index.php?action=messenger/list&auth=" + B5.playerHash());
    }

    @Test
    public void clubsListAndClubSearch() {
        start(null);
        navigate(R.id.nav_clubs);
        assertPage("clubs.html?u_id=0");
        clickMenu();
        assertTrue(main.searchView.isSearchOpen());
        // A submitted query is added to the clubs address; a voice result does the same, and
        // suggestion row 1 brings back "Lodz".
        submit(main.searchView, "Lodz");
        assertPage("clubs.html?u_id=0&query=Lodz");
        clickMenu();
        voice(main.searchView, "Poznan");
        assertPage("clubs.html?u_id=0&query=Poznan");
        clickMenu();
        suggestion(main.searchView, 1);
        assertPage("clubs.html?u_id=0&query=Lodz");
    }

    @Test
    public void playerSearch() {
        start(null);
        fab(R.string.find_player).performClick();
        assertPage("players.html");
        assertTrue(main.playerSearchView.isSearchOpen());
        submit(main.playerSearchView, "Nowak");
        assertPage("players.html?u_id=0&query=Nowak");
        clickMenu();
        voice(main.playerSearchView, "Kowal");
        assertPage("players.html?u_id=0&query=Kowal");
        clickMenu();
        suggestion(main.playerSearchView, 1);
        assertPage("players.html?u_id=0&query=Nowak");
    }

    @Test
    public void reservationTabs() {
        start(null);
        navigate(R.id.nav_reservations);
        tabs("index.php?action=reservation/new&u_id=0", "reservation/list.html?u_id=0", "reservation/list.html?past&u_id=0");
        // Reservations shows no fab, and its drawer item stays checked while its tabs change.
        assertFalse(fabShown());
        assertTrue(main.navMenu.findItem(R.id.nav_reservations).isChecked());
    }

    @Test
    public void eventTabsAndTheArchiveFab() throws Exception {
        start(null);
        // Home's menu shows and stays shown on the other sections
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        navigate(R.id.nav_tournament);
        // The event fab is hidden right after switching, shows after a second, hides on scrolling
        // down and shows again when the tab changes.
        assertFalse(fabShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fabShown());
        scroll(0, 300);
        assertFalse(fabShown());
        ((ViewGroup) main.findViewById(R.id.materialTabHost)).getChildAt(1).performClick();
        assertTrue(fabShown());
        String[] pages = new String[5];
        // Tab i opens discipline i + 1, so the five tabs cover disciplines 1 to 5.
        for (int i = 0; i < 5; i++) pages[i] = "events.html?discipline_id=" + (i + 1);
        tabs(pages);
        ((ViewGroup) main.findViewById(R.id.materialTabHost)).getChildAt(2).performClick();
        // On tab 2 (discipline 3) each fab tap switches between the archive and the plain list.
        tap(main.findViewById(R.id.fab));
        assertPage("events.html?discipline_id=3&archive");
        tap(main.findViewById(R.id.fab));
        assertPage("events.html?discipline_id=3");
    }

    @Test
    public void archiveTabs() {
        start(null);
        navigate(R.id.nav_archive);
        tabs("archive.html", "archive.html?league", "archive.html?sparring", "archive.html?video");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fabShown());
    }

    @Test
    public void drawerHeaderOpensLoginOrProfile() throws Exception {
        start(null);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Class name and request code are joined so a single assert checks both.
        assertEquals(Login.class.getName() + Login.REQUEST_CODE, login.intent.getComponent().getClassName() + login.requestCode);
        shadowOf(main).clearNextStartedActivities();
        assertPage("player/login_start.html");
        // Once a user is saved, the same header opens the profile in the web view and starts no
        // activity.
        B5.saveUser(new JSONObject("{user_id:11,player_id:101,player_name:Anna,player_surname:Nowak,player_ids:'#101'}"));
        header.performClick();
        assertNull(nextStarted());
        assertPage("index.php?action=player/profil");
    }

    @Test
    public void welcomeShowsOnceInItsOrderAndAgainFromTheDrawer() {
        // Built without start so that the Welcome launch is still recorded.
        main = Robolectric.buildActivity(Main.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), intent.getComponent().getClassName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, intent).setup().get();
        ViewPager pager = all(welcome.getWindow().getDecorView(), ViewPager.class).get(0);
        int[] titles = {R.string.welcome_clubs, R.string.welcome_join, R.string.welcome_results,
                R.string.welcome_notification, R.string.welcome_ranking, R.string.welcome_stats, R.string.welcome_news};
        for (int i = 0; i < titles.length; i++) {
            pager.setCurrentItem(i, false);
            idle();
            View slide = null;
            // The slide whose left edge equals the pager's scroll offset is the one on screen.
            for (int c = 0; c < pager.getChildCount(); c++)
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) slide = pager.getChildAt(c);
            assertEquals(welcome.getString(titles[i]), all(slide, TextView.class).get(0).getText().toString());
        }
        // Moving one past the last slide finishes Welcome.
        pager.setCurrentItem(titles.length, false);
        assertTrue(welcome.isFinishing());
        // A second Main starts no Welcome, so it shows only once until the drawer item asks for
        // it.
        main = Robolectric.buildActivity(Main.class).setup().get();
        assertNull(nextStarted());
        navigate(R.id.nav_welcome);
        assertEquals(Welcome.class.getName(), nextStarted());
    }

    @Test
    public void shareRecommendAndContactIntents() {
        start(null);
        navigate(R.id.nav_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://league.example/m", share.getStringExtra(Intent.EXTRA_TEXT));
        navigate(R.id.nav_contact);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:" + main.getString(R.string.bo5_email), mail.getAction() + " " + mail.getDataString());
        assertEquals(main.getString(R.string.from_mobile_app), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        navigate(R.id.nav_recomendation);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=pl.OBSATO", nextStarted());
        // no market app: the store's web page
        shadowOf(main.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=pl.OBSATO";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        navigate(R.id.nav_recomendation);
        assertEquals(Intent.ACTION_VIEW + " " + web, nextStarted());
        // No mail app is registered, so contact starts nothing.
        navigate(R.id.nav_contact);
        assertNull(nextStarted());
    }

    @Test
    public void backClosesSearchThenWebHistoryThenBackStackThenExits() {
        start(null);
        navigate(R.id.nav_vouchers);
        main.searchView.openSearch();
        main.onBackPressed();
        assertFalse(main.searchView.isSearchOpen());
        WebView page = web();
        shadowOf(page).pushEntryToHistory("a");
        shadowOf(page).pushEntryToHistory("b");
        // The first goBack is counted; the shadow records no new load, so the last address stays
        // the vouchers page.
        main.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertPage("vouchers.html");
        main.onBackPressed();
        // With no web history left, back returns to Home from the back stack.
        assertPage("home.html?u_id=0");
        main.onBackPressed();
        // Back on Home only shows the exit toast. After the three-second wait, the next back shows
        // it again, and a quick second press finishes.
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void qrScanOpensItsPageAndAChangeUrlCodeSwitchesTheServer() throws Exception {
        start(null);
        fab(R.string.fab_scanQrCode).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "a b&c"));
        // The scan text is form-encoded: a space becomes "+" and "&" becomes "%26".
        assertPage("qr_scanned.html?qr=a+b%26c");
        File cached = new File(main.getCacheDir(), "page.html");
        // The cached file shows whether a server switch clears the cache directory.
        assertTrue(cached.createNewFile());
        // a code naming a server that is not the league's leaves the address as it was
        String base = B5.baseUrl, code = "pl.B5:changeUrl:http://10.0.0.2/";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertEquals(base, B5.baseUrl);
        assertTrue(cached.exists());
        code = "pl.B5:changeUrl:https://test.leagueapp.example/";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertEquals("https://test.leagueapp.example/", B5.baseUrl);
        // After a switch the offline cache filter follows the new base address, the cached file is
        // gone, and the scanned code still opens its own page.
        assertEquals(B5.baseUrl, OfflineCache.urlFilter);
        assertFalse(cached.exists());
        assertPage("qr_scanned.html?qr=" + URLEncoder.encode(code, "UTF-8"));
    }

    /** As after the process died: the saved state goes to a new Main. */
    void recreate() {
        Bundle state = new Bundle();
        // Saves the state, then takes the old activity through pause, stop and destroy; the new
        // controller gets the state but no intent.
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(Main.class).setup(state);
        main = controller.get();
    }

    @Test
    public void restoreReopensTheLastView() {
        start(null);
        navigate(R.id.nav_vouchers);
        recreate();
        assertPage("vouchers.html");
        main.openPage("page/x.html");
        recreate();
        assertPage("page/x.html");
        main.displayViewMessage("index.php?action=player/welcome");
        recreate();
        assertPage("index.php?action=player/welcome");
        navigate(R.id.nav_clubs);
        recreate();
        // Clubs is not brought back after a restart, so the recreated Main opens Home.
        assertPage("home.html?u_id=0");
    }
}
