/*
 * Hosts the app's single main screen: a navigation drawer, a toolbar with one messenger action,
 * two search views and a container in which screens, mostly web pages wrapped in host fragments,
 * are swapped. displayView maps drawer ids to fragments or outside intents, and displayViewPage
 * and displayViewMessage open any server page. All three record the call in openState, which
 * onSaveInstanceState stores and onCreate replays. Back presses close search views and the drawer
 * first, then walk web history, then the backStack list of menu ids, then need a second press to
 * exit. onActivityResult routes login, voice search, QR scan and image cropper results, and login
 * and logout refresh the drawer header.
 */
package pl.OBSATO.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.stephentuso.welcome.WelcomeHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.webview.OfflineCache;
import app.webview.WebFragment;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.adapter.FavoritesState;
import pl.OBSATO.library.ImageCropper;
import pl.OBSATO.navigation.ArchiveFragment;
import pl.OBSATO.navigation.ClubFragment;
import pl.OBSATO.navigation.EventsFragment;
import pl.OBSATO.navigation.FabMenuFragment;
import pl.OBSATO.navigation.PlayerSearchFragment;
import pl.OBSATO.navigation.TabsFragment;
import pl.OBSATO.navigation.WebHostFragment;
import pl.iwaniec.searchview.SearchView;

public class Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{

    DrawerLayout drawerLayout;
    /**
     * Assigned in onCreate before the first displayView, and every screen transaction goes through
     * it, so no display method may run earlier.
     */
    FragmentManager fragmentManager;
    private FirebaseAnalytics analytics;

    NavigationView navigationView;
    /**
     * Its voiceRequestCode is matched in onActivityResult to put a spoken query into this view.
     */
    public SearchView searchView;
    /**
     * Built in code rather than the layout and added beside searchView in the same
     * CoordinatorLayout, so both can overlay the toolbar.
     */
    public SearchView playerSearchView;
    /**
     * Built in onCreate, forced open by the nav_welcome item and saved in onSaveInstanceState.
     */
    WelcomeHelper welcomeFlow;
    /**
     * Null until onCreateOptionsMenu runs, so every display method checks it before rebuilding the
     * toolbar action.
     */
    public Menu optionsMenu;
    /**
     * The drawer menu, used for check marks, icons and the login-dependent visibility set in
     * updatePlayerHeader.
     */
    Menu navMenu;
    /**
     * Holds the most recently started crop; activity and permission results are forwarded to it
     * while it is non-null.
     */
    ImageCropper imageCropper;


    /**
     * The screen most recently built by a display method; showFragment puts it into
     * R.id.container_body.
     */
    Fragment currentFragment = null;
    /**
     * Drawer menu ids in the order they were shown, used by onBackPressed as its own history; the
     * last element is the current screen and the first is treated as the root.
     */
    ArrayList<Integer> backStack = new ArrayList<>();
    /**
     * True between a first back press at the root and the ResetFlagRunnable posted 3000 ms later;
     * a back press while it is true finishes the activity.
     */
    Boolean exitPending = false;

    /**
     * Describes the last opened screen with the keys "function", "url", "id" and "backstack"; it
     * is saved under "lastOpen" and replayed by onCreate.
     */
    Bundle openState = new Bundle();


    public void onFlagChanged(Boolean isLoading) {
    }

    /**
     * Treats the last entry of the fragment manager's list as the visible screen, and returns null
     * when the list is empty.
     */
    private Fragment getTopFragment() {
        if(fragmentManager.getFragments()!=null && fragmentManager.getFragments().size()>0) {
            return fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Clears the check mark of every drawer item, for screens that match no drawer entry.
     */
    private void uncheckNavItems() {
        //uncheckall
        for (int i = 0; i < navMenu.size(); i++) {
            navMenu.getItem(i).setChecked(false);
        }
    }

    /**
     * Opens a server page with swipe disabled, nested scrolling off and a cache duration of 0, and
     * unlike displayViewPage it pushes nothing onto backStack.
     */
    public void displayViewMessage(String url){
        openState.putString("function", "displayViewMessage");
        openState.putString("url", url);
        // During onCreate the options menu does not exist yet; onCreateOptionsMenu later calls
        // setupMessengerAction itself.
        if(optionsMenu!=null) {
            setupMessengerAction();
        }
        currentFragment = new WebHostFragment(new WebFragment(Main.this)
                .setUrl(B5.buildUrl(url))
                .disableSwipe().setNestedScrolling(false).setCacheDuration(0L));
        uncheckNavItems();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, currentFragment);
        // The entry name joins the fragment tag with url.hashCode(), so pages with different urls
        // get different entry names.
        fragmentTransaction.addToBackStack(currentFragment.getTag() + url.hashCode());
        fragmentTransaction.commit();
    }

    /**
     * Shorthand for displayViewPage with no forced reload, used for urls from the launch intent
     * and from restored state.
     */
    public void openPage(String url) {
        displayViewPage(url, false);
    }

    /**
     * Opens a server page in a WebHostFragment; with reload set, the WebFragment is marked
     * reloadPending.
     */
    public void displayViewPage(String url, Boolean reload){
        openState.putString("function", "displayViewPage");
        openState.putString("url", url);
        if(optionsMenu!=null) {
            setupMessengerAction();
        }
        WebFragment webFragment = new WebFragment(Main.this);
        // The match is a substring anywhere in the url, so "player/loading_x" also shows the
        // bundled html/loading.html instead of a remote page.
        if(url.contains("loading")) {
            webFragment.loadAsset("html/loading.html");
        } else {
            webFragment.setUrl(B5.buildUrl(url));
        }
        if(reload){
            webFragment.reloadPending = true;
        }

        currentFragment = new WebHostFragment(webFragment);
        uncheckNavItems();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, currentFragment);
        fragmentTransaction.addToBackStack(currentFragment.getTag() + url.hashCode());
        fragmentTransaction.commit();
        // Pushes nav_home so back can return home once web history is used up: starting from
        // [home], opening a page gives [home, home], and a back press calls displayView(home,
        // false) and trims the list to [home].
        backStack.add(R.id.nav_home);
    }

    /**
     * Order matters here: fragmentManager, navigationView, navMenu and drawerLayout must all be
     * set before updatePlayerHeader and the first displayView use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework gets no saved state, so it restores no fragments; the screen is rebuilt
        // from the "lastOpen" bundle further down.
        super.onCreate(null);

        // Any failure to set up analytics is ignored, and the stored user and player ids are
        // recorded as text properties.
        try {
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.setUserProperty("u_id", ""+B5.getIntPref("user_id"));
            analytics.setUserProperty("p_id", ""+B5.getIntPref("player_id"));

        } catch (Exception e) {

        }
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView logo = findViewById(R.id.toolbarLogo);
        logo.setOnClickListener(new MainHomeClickListener(this));

        fragmentManager = getSupportFragmentManager();

        searchView = findViewById(R.id.search_view1);
        // The extra string gives the player search view its own key, separate from the layout's
        // search view.
        playerSearchView = new SearchView(this, null, 0, "pl.iwaniec.searchview.players");
        // keep the voice request codes of both search views apart
        playerSearchView.voiceRequestCode++;
        ((CoordinatorLayout)searchView.getParent()).addView(playerSearchView);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);

        navMenu = navigationView.getMenu();

        // Each drawer item gets a FontAwesome icon drawn at runtime, looked up by its id in
        // navMenu.
        MenuItem item = navMenu.findItem(R.id.nav_login);
        IconicsDrawable icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_sign_in);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_home);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_home);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_clubs);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_map_signs);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_reservations);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_calendar_check_o);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_tournament);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_trophy);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_archive);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_history);
        item.setIcon(icon);


        item = navMenu.findItem(R.id.nav_weekly_sale);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_percent);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_vouchers);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_gift);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_observed);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_star);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_welcome);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_info_circle);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_share);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_share_alt);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_recomendation);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_thumbs_up);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_about);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_mobile);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_contact);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_envelope_o);
        item.setIcon(icon);

        item = navMenu.findItem(R.id.nav_logout);
        icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_sign_out);
        item.setIcon(icon);


        // Runs before the first screen so the login, logout, archive and observed items already
        // match the stored login state.
        updatePlayerHeader();

        // The toggle links the toolbar's menu button to the drawer, and syncState shows the right
        // button for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // Adding home to the back stack makes backStack start as [nav_home], the root that
        // onBackPressed stops at.
        displayView(R.id.nav_home, true); //default fragment

        // A non-empty "url" extra opens that page on top of home, so back returns to home.
        if(getIntent().getStringExtra("url") != null && getIntent().getStringExtra("url").length() > 0) {
            openPage(getIntent().getStringExtra("url"));
        }

        // Failures of the welcome flow or of B5.initWeb are ignored so the activity still finishes
        // starting.
        try {
            welcomeFlow = new WelcomeHelper(this, Welcome.class);
            welcomeFlow.show(savedInstanceState);
        } catch (Exception e) {}

        try {
            B5.initWeb(this);
        } catch (Exception e) {}


        try {
            Log.i("savedInstanceState", "przed ");
            // Replays the last recorded display call; for example a saved function
            // "displayViewPage" with url "x" reopens "x" through openPage, while a message page
            // reopens through displayViewMessage.
            if(savedInstanceState != null) {
                Log.i("savedInstanceState", "tu ");

                openState = savedInstanceState.getBundle("lastOpen");
                Log.i("lastOpen", "" + openState.getString("function"));
                if (openState == null) {
                    openState = new Bundle();
                } else {
                    if (openState.getString("function").equals("displayView")) {
                        int itemId = openState.getInt("id");
                        // The players, clubs, reservations, archive and tournament screens are not
                        // rebuilt from saved state; home stays shown with no drawer item checked.
                        if(itemId!=R.id.nav_players && itemId!=R.id.nav_clubs && itemId != R.id.nav_reservations && itemId!=R.id.nav_archive && itemId!=R.id.nav_tournament) {
                            displayView(itemId, openState.getBoolean("backstack"));
                        } else {
                            uncheckNavItems();
                        }
                    } else if (openState.getString("function").contains("displayViewPage")) {
                        openPage(openState.getString("url"));
                    } else if (openState.getString("function").contains("displayViewMessage")) {
                        displayViewMessage(openState.getString("url"));
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Keeps the menu so later navigation can rebuild the single toolbar action through
     * setupMessengerAction.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        setupMessengerAction();
        return true;
    }

    /**
     * Checks run in a fixed order: login, voice for each search view, QR scan, then the cropper.
     * The early returns skip the super call, any exception is ignored, and super runs only when no
     * branch has returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (Login.REQUEST_CODE == requestCode) {
                // RESULT_FIRST_USER carries the Facebook name, surname, id and token; the name
                // parts are URL-encoded and the id and token are added as returned.
                if (resultCode == RESULT_FIRST_USER) { //not registered in system use fb
                    displayViewMessage("index.php?action=player/fb_not_connected&player_name=" + URLEncoder.encode(data.getStringExtra("fb_name")) + "&player_surname=" + URLEncoder.encode(data.getStringExtra("fb_surname")) + "&fb_id=" + data.getStringExtra("fb_id") + "&fb_token=" + data.getStringExtra("fb_token"));
                } else if (B5.getIntPref("user_id") > 0) { //login complete
                    updatePlayerHeader();
                    displayViewMessage("index.php?action=player/welcome");
                }
                return;
            }


            // Only the first recognizer match is used; it fills the search view and is submitted
            // at once.
            if (requestCode == searchView.voiceRequestCode && resultCode == RESULT_OK) {
                final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    String searchWrd = matches.get(0);
                    if (!TextUtils.isEmpty(searchWrd)) {
                        searchView.setQuery(searchWrd, true);
                    }
                }
                return;
            }

            // The player view's request code was incremented in onCreate, so this branch never
            // catches the main view's results.
            if (requestCode == playerSearchView.voiceRequestCode && resultCode == RESULT_OK) {
                final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    String searchWrd = matches.get(0);
                    if (!TextUtils.isEmpty(searchWrd)) {
                        playerSearchView.setQuery(searchWrd, true);
                    }
                }
                return;
            }

            // IntentIntegrator returns null for request codes it did not start, so other results
            // fall through to the cropper.
            final IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanningResult != null) {
                if (scanningResult.getContents() != null) {
                    String code = scanningResult.getContents();
                    if (code.length() > 16) {
                        // a scanned code with this prefix switches the server address, to one of
                        // the league's own hosts only
                        String host = Uri.parse(code.substring(16)).getHost();
                        if (code.substring(0, 16).contains("pl.B5:changeUrl:") && host != null
                                && (host.equals("leagueapp.example") || host.endsWith(".leagueapp.example"))) {
                            // The offline cache is cleared before the base URL changes, and its
                            // filter then follows the new address.
                            OfflineCache.clearCache();
                            B5.baseUrl = code.substring(16);
                            OfflineCache.urlFilter = B5.baseUrl;
                        }
                    }

                    // Every scanned code, including one that switched the address, is handed to
                    // QrScanResultRunnable on the UI thread.
                    runOnUiThread(new QrScanResultRunnable(this, code));
                }
            }

            // Any result that reached this point is offered to the crop in progress.
            if (imageCropper != null) {
                imageCropper.onActivityResult(resultCode, requestCode, data);
            }

        } catch (Exception e) {}

        super.onActivityResult(requestCode, resultCode, data);
   }

    /**
     * Replaces the options menu with one always-shown item labelled with R.string.search, drawn as
     * a white 24dp comments icon, whose click goes to MessengerMenuItemListener.
     */
    public void setupMessengerAction(){
        MenuItem item = addMenuItem(getString(R.string.search));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        IconicsDrawable icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_comments);
        icon.color(Color.WHITE);
        icon.sizeDp(24);

        item.setIcon(icon);
        item.setOnMenuItemClickListener(new MessengerMenuItemListener(this));
    }

    /**
     * Needs optionsMenu to be non-null; it also pads the toolbar logo on the right by 22dp.
     */
    public MenuItem addMenuItem(String label) {
        // Clearing first keeps the menu at one item however often navigation rebuilds it.
        optionsMenu.clear();
        findViewById(R.id.toolbarLogo).setPadding(0, 0, B5.dpToPx(22), 0);
        // After the clear the size is 0, so the new item always gets id 1.
        return optionsMenu.add(Menu.NONE, optionsMenu.size() + 1, Menu.NONE, label);
    }

    /**
     * A url arriving in a new intent opens as an uncached message page, while a launch url in
     * onCreate goes through openPage.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        if(intent.getStringExtra("url") != null && intent.getStringExtra("url").length() > 0) {
            displayViewMessage(intent.getStringExtra("url"));
        }
        super.onNewIntent(intent);
    }

    /**
     * Takes the first step that applies: close a search view, close the drawer, go back in web
     * history, go back in backStack, then ask for a second press before exiting. Exceptions are
     * ignored.
     */
    @Override
    public void onBackPressed() {
        try {
            if (searchView != null && searchView.isSearchOpen()) {
                searchView.closeSearch();
            } else if (playerSearchView != null && playerSearchView.isSearchOpen()) {
                playerSearchView.closeSearch();
            } else if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                getSupportFragmentManager();

                // Web history inside a hosted page goes back before the screen itself changes.
                if (getTopFragment() instanceof WebHostFragment) {
                    WebHostFragment navFragment = (WebHostFragment) getTopFragment();
                    if (navFragment != null && navFragment.getPage() != null && navFragment.getPage().canGoBack()) {
                        navFragment.getPage().goBack();
                        return;
                    }
                }
                if (getTopFragment() instanceof WebFragment) {
                    WebFragment webFragment = (WebFragment) getTopFragment();
                    if (webFragment != null && webFragment.canGoBack()) {
                        webFragment.goBack();
                        return;
                    }
                }
                // With [home, clubs], a press shows home without pushing it again and trims the
                // list to [home]; the fragment manager's own back stack is never popped here.
                if (backStack.size() > 1) {
                    displayView(backStack.get(backStack.size() - 2), false);
                    backStack.remove(backStack.size() - 1);
                    return;
                }
                // A second press within 3000 ms finishes; otherwise a toast asks for another
                // press.
                if (exitPending) {
                    this.finish();
                } else {
                    Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                    exitPending = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new ResetFlagRunnable(this), 3000);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * The location request code reloads the visible web page when either of the first two results
     * is granted, or loads an error page when not; other codes go to super and then to the
     * cropper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if(requestCode == ClubFragment.locationRequestCode) {
                // When the top fragment is not a WebHostFragment, the page in currentFragment is
                // reloaded instead.
                if(grantResults.length>0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)){
                    if (getTopFragment() instanceof WebHostFragment) {
                        ((WebHostFragment)getTopFragment()).getPage().reload();
                    } else if(currentFragment instanceof WebHostFragment) {
                        ((WebHostFragment) currentFragment).getPage().reload();
                    }
                } else {
                    if (getTopFragment() instanceof WebHostFragment) {
                        ((WebHostFragment)getTopFragment()).getPage().loadUrl(B5.buildUrl("error.html?e=Location permission denied"));
                    }
                }
            } else {
                // Other permission results are passed to super and then offered to the crop in
                // progress.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                if (imageCropper != null) {
                    imageCropper.onRequestPermissionsResult(requestCode, grantResults);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Drawer choices always add to backStack, then the drawer closes.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        displayView(item.getItemId(), true);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Records the call in openState before branching, for every id including those that only start
     * another activity. Ids that build a screen reach showFragment with menuId, the drawer item to
     * check.
     */
    public void displayView(int id, Boolean addToBackStack) {
        openState.putString("function", "displayView");
        openState.putInt("id", id);
        openState.putBoolean("backstack", addToBackStack);
        if(optionsMenu!=null) {
            setupMessengerAction();
        }
        // menuId starts as the requested id, so an unknown id that falls to the default case
        // checks no drawer item.
        int menuId = id;

        switch (id) {
            // ids 2 and 3 open a given tab of the reservations screen
            case 2:
                currentFragment = new TabsFragment(1);
                menuId = R.id.nav_reservations;
                break;

            case 3:
                currentFragment = new TabsFragment(2);
                menuId = R.id.nav_reservations;
                break;

            // Any id not listed, nav_home included, shows the home page with the stored user_id in
            // its query.
            case R.id.nav_home:
            default:
                currentFragment = new FabMenuFragment(this, new WebFragment(Main.this).setUrl(B5.buildUrl("home.html?u_id="+B5.getIntPref("user_id"))));
                break;

            case R.id.nav_about:
                // "1.0" remains if the package lookup fails.
                String versionName = "1.0";
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {}

                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("page/app.html?version=" + versionName)));
                menuId = R.id.nav_about;

                break;

            case R.id.nav_error:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("error.html")).setNestedScrolling(false));
                menuId = R.id.nav_error;
                uncheckNavItems();
                break;

            case R.id.nav_clubs:
                currentFragment = new ClubFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("clubs.html?u_id="+ B5.getIntPref("user_id"))));
                break;

            case R.id.nav_tournament:
                currentFragment = new EventsFragment(this, false, 0);
                break;

            case R.id.nav_reservations:
                currentFragment = new TabsFragment();
                menuId = R.id.nav_reservations;
                break;

            case R.id.nav_messanger:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("index.php?action=messenger/list&auth="+ B5.playerHash())));
                menuId = R.id.nav_messanger;
                uncheckNavItems();
                break;

            case R.id.nav_observed:
                WebFragment webFragment = new WebFragment(Main.this).setUrl(B5.buildUrl("observed.html?u_id="+B5.getIntPref("user_id")));
                // The observed flag is used once: it forces a reload of this page and is then
                // cleared.
                if(FavoritesState.observedChanged) {
                    webFragment.reloadPending = true;
                    FavoritesState.observedChanged = false;
                }
                currentFragment = new WebHostFragment(webFragment);
                menuId = R.id.nav_observed;
                break;

            case R.id.nav_players:
                currentFragment = new PlayerSearchFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("players.html")));
                menuId = R.id.nav_players;
                uncheckNavItems();
                break;

            case R.id.nav_vouchers:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("vouchers.html")));
                menuId = R.id.nav_vouchers;
                break;

            case R.id.nav_weekly_sale:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("page/week.sale.html")));
                menuId = R.id.nav_weekly_sale;
                break;

            case R.id.nav_sparing_add:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("sparing.html?add")).setNestedScrolling(false));
                menuId = R.id.nav_sparing_add;
                uncheckNavItems();
                break;

            case R.id.nav_timer:
                currentFragment = new WebHostFragment(new WebFragment(Main.this).setUrl(B5.buildUrl("timer.html")).setNestedScrolling(false));
                menuId = R.id.nav_timer;
                uncheckNavItems();
                break;

            // Opens a mail composer; when no app handles it the error is only logged and no screen
            // changes.
            case R.id.nav_contact:
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, getString(R.string.bo5_email));
                i.setData(Uri.parse("mailto:"+getString(R.string.bo5_email)));
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.from_mobile_app));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_FROM_BACKGROUND);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                return;
            // A logged-in user goes home without a backStack entry; otherwise Login starts for a
            // result and a start page shows meanwhile, and onActivityResult picks up the outcome.
            case R.id.nav_login:
                if(B5.getIntPref("user_id") > 0) {
                    displayView(R.id.nav_home, false);
                } else {
                    // Login.REQUEST_CODE ties the outcome to the first branch of onActivityResult.
                    startActivityForResult(new Intent(getApplicationContext(), Login.class), Login.REQUEST_CODE);

                    displayViewMessage("player/login_start.html");
                }
                return;

            // Passing true to logout makes no difference in the code shown, since its openHome
            // argument is never read.
            case R.id.nav_logout:
                logout(true);
                return;

            case R.id.nav_archive:
                currentFragment = new ArchiveFragment();
                menuId = R.id.nav_archive;
                break;

            case R.id.nav_welcome:

                welcomeFlow.forceShow();
                return;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://league.example/m");
                startActivity(shareIntent);

                return;

            // Tries the store app first and falls back to the store web page when no app handles
            // market links.
            case R.id.nav_recomendation:

                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                int flag = Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                goToMarket.addFlags(flag);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                return;
        }

        if (currentFragment != null) {
            showFragment(currentFragment, menuId, addToBackStack);
        }
    }

    /**
     * Pushes menuId only when asked, checks the matching drawer item when one exists (ids 2 and 3
     * check reservations) and always adds a fragment transaction to the back stack.
     */
    public void showFragment(Fragment fragment, int menuId, boolean addToBackStack) {
        if(addToBackStack) {
            backStack.add(menuId);
        }

        // Ids with no drawer item, such as nav_error, leave the check marks as they are.
        if(navMenu.findItem(menuId) != null) {
            navMenu.findItem(menuId).setChecked(true);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        // The entry is named from the tag and menuId; onBackPressed never pops it.
        fragmentTransaction.addToBackStack(fragment.getTag() + menuId);
        fragmentTransaction.commit();
    }

    /**
     * Clears preferences and the offline cache, refreshes the header, shows a logout or home page
     * and, when a push token exists, posts action=unregister with that token to B5.apiUrl().
     */
    public void logout(Boolean openHome) {
        // Read before clearPrefs, which would otherwise make the check always false.
        Boolean wasLoggedIn = B5.getIntPref("user_id") > 0;
        B5.clearPrefs();
        OfflineCache.clearCache();
        updatePlayerHeader();

        if(wasLoggedIn) {
            displayViewMessage("index.php?action=player/logout");
        } else {
            displayView(R.id.nav_home, false);
        }

        // With no token there is nothing to unregister on the server.
        if (FirebaseInstanceId.getInstance().getToken() != null) {
            Builders.Any.U bodyBuilder = (Builders.Any.U) Ion.with(this).load(B5.apiUrl());

            bodyBuilder.setBodyParameter("action", "unregister");
            bodyBuilder.setBodyParameter("fcm", FirebaseInstanceId.getInstance().getToken());

            bodyBuilder.asJsonObject().setCallback(new UnregisterCallback(this));
        }
    }

    /**
     * Sets the drawer header and login-dependent items from three states: user_id > 0, only
     * player_id > 0, or neither.
     */
    public void updatePlayerHeader() {
        ImageView playerImage = navigationView.getHeaderView(0).findViewById(R.id.player);
        IconicsDrawable icon = new IconicsDrawable(this);
        icon.icon(FontAwesome.Icon.faw_user_circle_o);
        icon.color(getResources().getColor(R.color.colorPrimary));
        playerImage.setImageDrawable(icon);

        TextView playerName = navigationView.getHeaderView(0).findViewById(R.id.playerName);
        TextView playerIds = navigationView.getHeaderView(0).findViewById(R.id.playerIds);

        Boolean loggedIn = false;
        // A positive user_id counts as fully logged in: the login item is hidden and archive,
        // observed and logout are available.
        if(B5.getIntPref("user_id") > 0) {
            loggedIn = true;
            playerName.setText(B5.getStringPref("player_name") + " " + B5.getStringPref("player_surname"));
            playerIds.setText(B5.getStringPref("player_ids"));
        } else if(B5.getIntPref("player_id") > 0) {
            playerName.setText(B5.getStringPref("player_name") + " " + B5.getStringPref("player_surname"));
            playerIds.setText(B5.getStringPref("player_ids"));

            icon = new IconicsDrawable(this);
            icon.icon(FontAwesome.Icon.faw_user_secret);
            icon.color(getResources().getColor(R.color.colorPrimary));
            playerImage.setImageDrawable(icon);
        }
        else {
            // With neither id, the prompt text shows and the id line is emptied.
            playerName.setText(R.string.joinToUs);
            playerIds.setText("");
        }

        // The header click listener is set again on every call, so it is always in place after
        // login or logout.
        navigationView.getHeaderView(0).setOnClickListener(new ProfileClickListener(this));
        navMenu.findItem(R.id.nav_login).setVisible(!loggedIn);

        navMenu.findItem(R.id.nav_archive).setEnabled(loggedIn);
        navMenu.findItem(R.id.nav_observed).setEnabled(loggedIn);
        navMenu.findItem(R.id.nav_logout).setVisible(loggedIn);

        // A positive player_id turns on logout and archive even without a user_id.
        if(B5.getIntPref("player_id") > 0) {
            navMenu.findItem(R.id.nav_logout).setVisible(true);
            navMenu.findItem(R.id.nav_archive).setEnabled(true);
        }
    }

    /**
     * Starts a square 280x280 crop; keeping it in imageCropper lets later activity and permission
     * results reach it.
     */
    public void startAvatarCrop(){
        imageCropper = new ImageCropper(this, null, new PhotoUploadListener(this, this));
        imageCropper.setAspectRatio(1, 1);
        imageCropper.setOutputSize(280, 280);
        imageCropper.setTitle(getString(R.string.crop_image));
        imageCropper.start(true);
    }
    /**
     * Starts a 900x472 crop whose listener receives offerId.
     */
    public void startImageCrop(String offerId){
        imageCropper = new ImageCropper(this, null, new SparringPhotoListener(this, this, offerId));
        imageCropper.setAspectRatio(900, 472);
        imageCropper.setOutputSize(900, 472);
        imageCropper.setTitle(getString(R.string.crop_image));
        imageCropper.start(true);
    }

    /**
     * Saves openState under "lastOpen" for onCreate to replay; the welcome flow saves its own
     * state after super, and any exception is ignored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // work around the bug
            outState.putString( "WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            outState.putBundle("lastOpen", openState);
            Log.i("lastOpen", "to save " + openState.getString("function"));
            super.onSaveInstanceState(outState);
            welcomeFlow.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }



}
