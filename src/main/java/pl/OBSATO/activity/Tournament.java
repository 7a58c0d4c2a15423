/*
 * Tabbed tournament screen: four WebFragments for info, players, schedule and bracket sit in a
 * ViewPager, mirrored by four icon tabs in a MaterialTabHost. The pager and the tab host are wired
 * to TournamentPageListener and TournamentTabListener. Every page gets the same
 * TournamentJsBridge, whose methods post work for the activity onto the UI thread. The "tab" extra
 * picks the starting page, and onSaveInstanceState stores the current page under the same key.
 */
package pl.OBSATO.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import app.webview.WebFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.List;

import pl.OBSATO.B5;
import pl.OBSATO.R;

public class Tournament extends AppCompatActivity {

    /**
     * Tournament id from the extras, appended as t_id to every page URL.
     */
    String id;
    String name;
    // Passed on to Window, which parses it, so it stays empty unless set.
    String color = "";
    ViewPager pager;
    MaterialTabHost tabHost;
    FloatingActionButton fab;

    /**
     * Filled in onCreate in tab order: index 0 info, 1 players, 2 schedule, 3 bracket.
     */
    private List<Fragment> fragments;

    /**
     * Serves pages straight from fragments. getCount's fixed 4 has to match both that list and the
     * four tabs added in onCreate.
     */
    private class TournamentTabAdapter extends FragmentPagerAdapter {

        public TournamentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Set as the JS object of every page, under the name its toString returns.
     */
    public class TournamentJsBridge {
        final Tournament tournament;

        TournamentJsBridge(Tournament tournamentActivity) {
            tournament = tournamentActivity;
        }

        /**
         * JavascriptInterface methods are called off the UI thread, so each one only posts a
         * runnable through runOnUiThread.
         */
        @JavascriptInterface
        public void showPlayers() {
            tournament.runOnUiThread(new TournamentTabRunnable(this));
        }

        @JavascriptInterface
        public void refresh() {
            tournament.runOnUiThread(new TournamentRefreshRunnable(this));
        }

        @Override
        public String toString() {
            return "tournament";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the framework from restoring fragments. A re-created screen is handed
        // to B5.restartWithTab and returns before any view or pager exists.
        super.onCreate(null);
        if (savedInstanceState != null) {
            B5.restartWithTab(this, savedInstanceState);
            return;
        }
        setContentView(R.layout.activity_base);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        toolbar.setTitleTextColor(Color.WHITE);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        setTitle(name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        tabHost = this.findViewById(R.id.materialTabHost);
        tabHost.setAccentColor(getResources().getColor(R.color.colorAccent));
        tabHost.setPrimaryColor(getResources().getColor(R.color.colorAccent));
        pager = this.findViewById(R.id.pager);
        // The adapter's pages come from fragments, which this method fills further down.
        pager.setAdapter(new TournamentTabAdapter(getSupportFragmentManager()));
        pager.setOnPageChangeListener(new TournamentPageListener(this));
        TournamentTabListener listener = new TournamentTabListener(this);
        // Icon order matches the fragment order below, so tab index i and page i show the same
        // content.
        FontAwesome.Icon[] tabIcons = {FontAwesome.Icon.faw_info_circle, FontAwesome.Icon.faw_users,
                FontAwesome.Icon.faw_calendar, FontAwesome.Icon.faw_sitemap};
        for (FontAwesome.Icon tabIcon : tabIcons) {
            MaterialTab tab = tabHost.newTab();
            IconicsDrawable icon = new IconicsDrawable(getApplicationContext());
            icon.icon(tabIcon);
            icon.color(Color.WHITE);
            icon.sizeDp(24);
            tab.setIcon(icon);
            tab.setTabListener(listener);
            tabHost.addTab(tab);
        }
        tabHost.getViewTreeObserver().addOnGlobalLayoutListener(new TournamentLayoutListener(this));

        fab = findViewById(R.id.fab);
        fab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        fab.setRippleColor(getResources().getColor(R.color.colorAccent));
        IconicsDrawable fabIcon = new IconicsDrawable(this);
        fabIcon.icon(FontAwesome.Icon.faw_arrows_alt);
        fabIcon.color(Color.WHITE);
        fabIcon.sizeDp(10);
        fab.setImageDrawable(fabIcon);
        fab.setOnClickListener(new TournamentClickListener(this));

        // One bridge instance is shared by all four pages, so every page script reaches this same
        // activity.
        TournamentJsBridge jsBridge = new TournamentJsBridge(this);

        fragments = new ArrayList<>();
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("tournament/info.html?t_id=" + id))
                .setJsObject(jsBridge)
        );
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("tournament/players.html?t_id=" + id))
                .setJsObject(jsBridge)
        );
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("tournament/schedule.html?t_id=" + id))
                .setJsObject(jsBridge)
        );
        // Only the bracket page allows zoom and reports scrolling, to a TournamentCallback bound
        // to this activity.
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("tournament/bracket.html?t_id=" + id))
                .setJsObject(jsBridge)
                .enableZoom()
                .setScrollListener(new TournamentCallback(this))
        );

        // Falls back to 0 because Integer.parseInt throws NumberFormatException for a missing
        // (null) or non-numeric extra. So "2" opens the schedule tab, while null or "x" stay on
        // info.
        int startTab = 0;
        try {
            startTab = Integer.parseInt(getIntent().getStringExtra("tab"));
        } catch (NumberFormatException e) {
        }
        // The tab host and the pager are both moved, since each keeps its own selection. 0 is
        // skipped because it is the pager's default page.
        if (startTab > 0) {
            tabHost.setSelectedNavigationItem(startTab);
            pager.setCurrentItem(startTab);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item counts as handled; only the up button acts, closing the screen.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stored as text, for example "3" for the bracket, matching the string form of the "tab"
        // extra that onCreate parses.
        bundle.putString("tab", "" + pager.getCurrentItem());
        super.onSaveInstanceState(bundle);
    }
}
