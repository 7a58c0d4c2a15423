/*
 * Shows one club in a tabbed screen. Each tab is a WebFragment page for that club, and the
 * toolbar, status bar, tab strip and reserve button are tinted with the club's colour. Intent
 * extras give the id, colour, phone, name, favourite state, starting tab and useReservation;
 * useReservation decides which tabs exist and whether a reserve button is added. The tab icons
 * added to the MaterialTabHost, the fragments list and TabPagerAdapter.getCount must agree in
 * count and order, because the pager and tab listeners work by position. When state is restored,
 * the screen is handed to B5.restartWithTab instead of being rebuilt.
 */
package pl.OBSATO.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import app.webview.WebFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.List;

import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.adapter.FavoritesState;

public class Club extends AppCompatActivity {
    private String clubId;
    /**
     * "#RRGGBB" text passed to Color.parseColor for every tinted view; onCreate replaces any value
     * not 7 characters long with black.
     */
    private String clubColor;
    String clubPhone;
    private List<Fragment> fragments;
    private Context appContext;
    MenuItem likeItem;
    /**
     * 1 means a favourite (filled star), 0 means not, and -1 makes onCreateOptionsMenu hide the
     * star until FavoritesState has loaded the real state.
     */
    int likeState = 0;
    ViewPager viewPager;
    private Button reserveButton;
    /**
     * Tab and button switch from the intent: 40 drops the coaches tab, 10 or more drops the
     * reservation tab, and 1 or anything above 10 means no reserve button is added.
     */
    private int useReservation = 0;

    /**
     * Builds the 24dp white star for the menu item: filled when likeState is 1, outlined for any
     * other value.
     */
    final Drawable createLikeIcon() {
        if (this.likeState == 1) {
            IconicsDrawable starIcon = new IconicsDrawable(this.appContext);
            starIcon.icon(FontAwesome.Icon.faw_star);
            starIcon.color(Color.WHITE);
            starIcon.sizeDp(24);
            return starIcon;
        }
        IconicsDrawable emptyStarIcon = new IconicsDrawable(this.appContext);
        emptyStarIcon.icon(FontAwesome.Icon.faw_star_o);
        emptyStarIcon.color(Color.WHITE);
        emptyStarIcon.sizeDp(24);
        return emptyStarIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed so the framework does not restore saved fragments; a restored instance is
        // instead restarted through B5.restartWithTab, and the return skips all setup below.
        super.onCreate(null);
        if (savedInstanceState != null) {
            B5.restartWithTab(this, savedInstanceState);
            return;
        }
        setContentView(R.layout.activity_base);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        this.clubId = getIntent().getStringExtra("id");
        this.clubColor = getIntent().getStringExtra("color");
        // For example, "#FFF" has length 4 and becomes "#000000", so the parseColor calls below
        // get a full colour.
        if (this.clubColor.length() != 7) {
            this.clubColor = "#000000";
        }
        this.clubPhone = getIntent().getStringExtra("phone");
        // An empty "loved" extra leaves likeState at 0; otherwise its number is used as given,
        // including -1.
        if (getIntent().getStringExtra("loved").length() > 0) {
            this.likeState = Integer.parseInt(getIntent().getStringExtra("loved"));
        }
        if (getIntent().getStringExtra("useReservation").length() > 0) {
            this.useReservation = Integer.parseInt(getIntent().getStringExtra("useReservation"));
        }
        this.appContext = getApplicationContext();
        toolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(this.clubColor)));
        toolbar.setTitleTextColor(Color.WHITE);
        setTitle(getIntent().getStringExtra("name"));
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with this flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(this.clubColor));
        }
        MaterialTabHost tabHost = findViewById(R.id.materialTabHost);
        tabHost.setAccentColor(Color.parseColor(this.clubColor));
        tabHost.setPrimaryColor(Color.parseColor(this.clubColor));
        this.viewPager = findViewById(R.id.pager);
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        this.viewPager.setOnPageChangeListener(new ClubPageListener(this, tabHost));
        // The button is created in every case because updateReserveVisibility uses it for every
        // page, even when it never joins the layout.
        this.reserveButton = new Button(this);
        // Values 0 or 10 add the button; 1 and 40 do not.
        if (this.useReservation != 1 && this.useReservation <= 10) {
            // Relies on the pager's grandparent in activity_base being a RelativeLayout; the
            // button is placed there so it can float over the pages.
            RelativeLayout layout = (RelativeLayout) this.viewPager.getParent().getParent();
            this.reserveButton.setText(R.string.reserve);
            this.reserveButton.setTextColor(Color.WHITE);
            this.reserveButton.setPadding(0, 30, 0, 30);
            this.reserveButton.setBackgroundColor(Color.parseColor(this.clubColor));
            this.reserveButton.setOnClickListener(new ClubDialClickListener(this));
            this.reserveButton.setOnTouchListener(new ClubTouchListener(this));
            // It starts hidden and fully transparent so updateReserveVisibility can fade and slide
            // it in.
            this.reserveButton.setVisibility(View.GONE);
            this.reserveButton.setAlpha(0.0f);
            // The button spans the bottom edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, 0);
            layout.addView(this.reserveButton, params);
        }
        // All tabs share one listener; tabs are added in the order info, coaches, users, trophy,
        // reservation, matching the fragments built below.
        ClubTabListener listener = new ClubTabListener(this);
        MaterialTab tab = tabHost.newTab();
        IconicsDrawable infoIcon = new IconicsDrawable(this.appContext);
        infoIcon.icon(FontAwesome.Icon.faw_info_circle);
        infoIcon.color(Color.WHITE);
        infoIcon.sizeDp(24);
        tab.setIcon(infoIcon);
        tab.setTabListener(listener);
        tabHost.addTab(tab);
        // With useReservation 40, both this tab and its coaches page are skipped, which leaves the
        // 3 pages the adapter reports.
        if (this.useReservation != 40) {
            tab = tabHost.newTab();
            IconicsDrawable coachesIcon = new IconicsDrawable(this.appContext);
            coachesIcon.icon(FontAwesome.Icon.faw_id_card_o);
            coachesIcon.color(Color.WHITE);
            coachesIcon.sizeDp(24);
            tab.setIcon(coachesIcon);
            tab.setTabListener(listener);
            tabHost.addTab(tab);
        }
        tab = tabHost.newTab();
        IconicsDrawable usersIcon = new IconicsDrawable(this.appContext);
        usersIcon.icon(FontAwesome.Icon.faw_users);
        usersIcon.color(Color.WHITE);
        usersIcon.sizeDp(24);
        tab.setIcon(usersIcon);
        tab.setTabListener(listener);
        tabHost.addTab(tab);
        tab = tabHost.newTab();
        IconicsDrawable trophyIcon = new IconicsDrawable(this.appContext);
        trophyIcon.icon(FontAwesome.Icon.faw_trophy);
        trophyIcon.color(Color.WHITE);
        trophyIcon.sizeDp(24);
        tab.setIcon(trophyIcon);
        tab.setTabListener(listener);
        tabHost.addTab(tab);
        if (this.useReservation < 10) {
            tab = tabHost.newTab();
            IconicsDrawable reservationIcon = new IconicsDrawable(this.appContext);
            reservationIcon.icon(FontAwesome.Icon.faw_calendar_check_o);
            reservationIcon.color(Color.WHITE);
            reservationIcon.sizeDp(24);
            tab.setIcon(reservationIcon);
            tab.setTabListener(listener);
            tabHost.addTab(tab);
        }
        tabHost.getViewTreeObserver().addOnGlobalLayoutListener(new ClubLayoutListener(this, tabHost));
        this.fragments = new ArrayList<>();
        // Info and coaches pages turn nested scrolling off; the coaches and players pages also
        // pass the logged-in user id from preferences.
        this.fragments.add(new WebFragment(this).setUrl(B5.buildUrl("club/info.html?c_id=" + this.clubId)).setNestedScrolling(false));
        if (this.useReservation != 40) {
            this.fragments.add(new WebFragment(this).setUrl(B5.buildUrl("club/coaches.html?c_id=" + this.clubId + "&u_id=" + B5.getIntPref("user_id"))).setNestedScrolling(false));
        }
        this.fragments.add(new WebFragment(this).setUrl(B5.buildUrl("club/players.html?c_id=" + this.clubId + "&u_id=" + B5.getIntPref("user_id"))));
        this.fragments.add(new WebFragment(this).setUrl(B5.buildUrl("club/events.html?c_id=" + this.clubId)));
        if (this.useReservation < 10) {
            // The reservation page is cached for 300000 ms, which is 5 minutes.
            this.fragments.add(new WebFragment(this).setUrl(B5.buildUrl("club/reservation.html?c_id=" + this.clubId)).setCacheDuration(300000L));
        }
        int startTab = 0;
        // A missing or non-numeric "tab" extra throws NumberFormatException, which leaves the
        // start tab at 0.
        try {
            startTab = Integer.parseInt(getIntent().getStringExtra("tab"));
        } catch (NumberFormatException e) {
        }
        if (startTab > 0) {
            tabHost.setSelectedNavigationItem(startTab);
            this.viewPager.setCurrentItem(startTab);
        }
        // This runs for tab 0 too, so the reserve button's starting state always matches the first
        // page shown.
        updateReserveVisibility(startTab);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the case onOptionsItemSelected matches to toggle the favourite.
        this.likeItem = menu.add(Menu.NONE, 1, Menu.NONE, "Like");
        this.likeItem.setIcon(createLikeIcon());
        // The star always stays in the toolbar.
        this.likeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Logged-out users get a disabled grey star.
        if (B5.getIntPref("user_id") <= 0) {
            this.likeItem.setEnabled(false);
            IconicsDrawable icon = new IconicsDrawable(this.appContext);
            icon.icon(FontAwesome.Icon.faw_star_o);
            icon.color(Color.GRAY);
            icon.sizeDp(24);
            this.likeItem.setIcon(icon);
        } else if (this.likeState == -1) {
            this.likeItem.setVisible(false);
            FavoritesState.loadState(this, "club", this.clubId, new ClubLoadCallback(this));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Flips between 0 and 1: 0 becomes 1 and 1 becomes 0; the icon and the saved
                // favourite then follow the new value.
                this.likeState = 1 - this.likeState;
                item.setIcon(createLikeIcon());
                FavoritesState.saveState(this, "club", this.clubId, this.likeState == 1);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Saved as text under "tab", the same key and format onCreate reads from the intent extra.
        state.putString("tab", "" + this.viewPager.getCurrentItem());
        super.onSaveInstanceState(state);
    }

    // the reserve button is only shown on the reservation tab
    final void updateReserveVisibility(int position) {
        // With useReservation 1 the button stays gone on every page.
        if (this.useReservation == 1) {
            this.reserveButton.setVisibility(View.GONE);
        } else if (position == 4) {
            this.reserveButton.setVisibility(View.VISIBLE);
            this.reserveButton.animate().translationYBy(this.reserveButton.getHeight()).translationY(0.0f).alpha(1.0f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        } else {
            this.reserveButton.animate().translationYBy(0.0f).translationY(this.reserveButton.getHeight()).alpha(0.0f).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
    }

    /**
     * The page count must match the fragments list: 40 gives 3 pages, any other value of 10 or
     * more gives 4, and everything else gives 5.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (Club.this.useReservation == 40) {
                return 3;
            }
            if (Club.this.useReservation >= 10) {
                return 4;
            }
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment prebuilt in onCreate, so every position the pager asks for must
            // be below the fragments list size.
            return Club.this.fragments.get(position);
        }
    }
}
