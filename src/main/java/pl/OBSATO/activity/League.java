/*
 * Shows one league as three swipeable web pages (info, dates, ranking) built from the "id" extra,
 * with toolbar, tab bar, status bar and floating button all in the league colour. onCreate sets up
 * the toolbar, tabs and pager, then fills the fragment list the adapter reads, and finally jumps
 * to the tab named by the "tab" extra. Tab order and fragment order must agree, since both are
 * addressed by the same index. On recreation the saved bundle, holding the current page under
 * "tab", goes to B5.restartWithTab instead of rebuilding this instance.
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

public class League extends AppCompatActivity {

    /**
     * Taken from the "id" extra; if the extra is missing, string concatenation writes the text
     * "null" into every page URL.
     */
    String leagueId;
    ViewPager pager;
    FloatingActionButton fab;

    /**
     * Filled at the end of onCreate in tab order (info, dates, ranking); the adapter indexes
     * straight into it.
     */
    private List<Fragment> fragments;

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops only while more than one entry remains, so the last entry is never popped here;
        // with one or none the inherited back handling runs.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    private class LeagueTabAdapter extends FragmentPagerAdapter {

        public LeagueTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager's position maps one-to-one onto fragments, so the list must be filled
            // before the pager asks for its first page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three fragments and three tabs; changing one without the
            // others gives an out-of-range index.
            return 3;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed so the superclass restores no fragments from saved state; a recreated
        // activity is handed off and built no further.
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
        // The navigation icon exists only once home-as-up is enabled above, so this tint must come
        // after that call.
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.league)));
        toolbar.setTitleTextColor(Color.WHITE);
        leagueId = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("name"));
        // setStatusBarColor exists from API 21, and the colour only shows once the window draws
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.league));
        }
        final MaterialTabHost materialTabHost = this.findViewById(R.id.materialTabHost);
        materialTabHost.setAccentColor(getResources().getColor(R.color.league));
        materialTabHost.setPrimaryColor(getResources().getColor(R.color.league));
        pager = this.findViewById(R.id.pager);
        LeagueTabAdapter adapter = new LeagueTabAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new LeaguePageListener(this, materialTabHost));
        LeagueTabListener listener = new LeagueTabListener(this);
        MaterialTab tab1 = materialTabHost.newTab();
        IconicsDrawable tab1Icon = new IconicsDrawable(getApplicationContext());
        tab1Icon.icon(FontAwesome.Icon.faw_info_circle);
        tab1Icon.color(Color.WHITE);
        tab1Icon.sizeDp(24);
        tab1.setIcon(tab1Icon);
        tab1.setTabListener(listener);
        materialTabHost.addTab(tab1);

        MaterialTab tab2 = materialTabHost.newTab();
        IconicsDrawable tab2Icon = new IconicsDrawable(getApplicationContext());
        tab2Icon.icon(FontAwesome.Icon.faw_calendar);
        tab2Icon.color(Color.WHITE);
        tab2Icon.sizeDp(24);
        tab2.setIcon(tab2Icon);
        tab2.setTabListener(listener);
        materialTabHost.addTab(tab2);

        MaterialTab tab3 = materialTabHost.newTab();
        IconicsDrawable tab3Icon = new IconicsDrawable(getApplicationContext());
        tab3Icon.icon(FontAwesome.Icon.faw_sort_numeric_asc);
        tab3Icon.color(Color.WHITE);
        tab3Icon.sizeDp(24);
        tab3.setIcon(tab3Icon);
        tab3.setTabListener(listener);
        materialTabHost.addTab(tab3);
        materialTabHost.getViewTreeObserver().addOnGlobalLayoutListener(new LeagueLayoutListener(this, materialTabHost));

        fab = findViewById(R.id.fab);
        fab.setBackgroundColor(getResources().getColor(R.color.league));
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.league)));
        fab.setRippleColor(getResources().getColor(R.color.league));
        IconicsDrawable fabIcon = new IconicsDrawable(this);
        fabIcon.icon(FontAwesome.Icon.faw_arrows_alt);
        fabIcon.color(Color.WHITE);
        fabIcon.sizeDp(10);
        fab.setImageDrawable(fabIcon);
        fab.setOnClickListener(new LeagueRankingClickListener(this));

        // Only the ranking page, the one page with zoom enabled, gets this scroll listener.
        LeagueCallback scrollListener = new LeagueCallback(this);

        fragments = new ArrayList<>();
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("league/info.html?l_id=" + leagueId))
        );
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("league/dates.html?l_id=" + leagueId))
        );
        fragments.add(new WebFragment(this)
                .setUrl(B5.buildUrl("league/ranking.html?l_id=" + leagueId))
                .enableZoom()
                .setScrollListener(scrollListener)
        );

        int startTab = 0;
        // A missing extra makes parseInt(null) throw NumberFormatException just as non-numeric
        // text does, so both leave startTab at 0; for example "2" opens the ranking tab.
        try {
            startTab = Integer.parseInt(getIntent().getStringExtra("tab"));
        } catch (NumberFormatException e) {
        }
        // The tab highlight and the pager page are set to the same index so they agree; 0 or a
        // negative value keeps the default first page.
        if (startTab > 0) {
            materialTabHost.setSelectedNavigationItem(startTab);
            pager.setCurrentItem(startTab);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled; only the home arrow has an effect, closing the
        // screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stored as a string under "tab", the same form onCreate parses from the intent extra.
        bundle.putString("tab", "" + pager.getCurrentItem());
        super.onSaveInstanceState(bundle);
    }
}
