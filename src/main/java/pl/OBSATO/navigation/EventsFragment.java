/*
 * Builds a five-tab screen with one tab per discipline, where each page is a WebFragment loading
 * events.html for one discipline_id, showing current or archived events according to archive. A
 * floating button switches between the two by opening a new EventsFragment with the flag flipped.
 * EventsTabListener and EventsPageChangeListener keep the tabs and pager in step, and both also
 * show the button again. One EventsPageListener receives scroll events from all five pages, and
 * position i in the tabs, the pages and getCount stands for discipline_id i+1.
 */
package pl.OBSATO.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebFragment;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

public class EventsFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by the listeners, which call show() on it; it is null
     * until the view exists.
     */
    FloatingActionButton fab;
    /**
     * false, the default, means current events. The boxed Boolean is unboxed wherever it is tested
     * or negated.
     */
    Boolean archive = false;
    /**
     * Set only by the three-argument constructor, and EventsFabClickListener reads it to open the
     * switched view.
     */
    Main mainActivity;
    /**
     * Index 0 to 4 of the tab to open on; it is 0 when the no-argument constructor is used.
     */
    private int initialTab;
    private List<Fragment> pages;

    public EventsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_with_tabs_to_fragment, container, false);
        if (rootView != null) {
            this.fab = rootView.findViewById(R.id.fab);
            // The icon stands for the other view: a trophy while archive is true, a history icon
            // otherwise.
            this.fab.setImageDrawable(new IconicsDrawable(getContext())
                    .icon(this.archive ? FontAwesome.Icon.faw_trophy : FontAwesome.Icon.faw_history)
                    .color(Color.WHITE)
                    .sizeDp(24));

            // Runs fab.show() once, 1000 ms after the view is created, which is the same call a page
            // change makes.
            new Handler().postDelayed(new EventsFabRunnable(this), 1000L);
            // A single listener instance is shared by all five pages below.
            EventsPageListener listener = new EventsPageListener(this);
            MaterialTabHost materialTabHost = rootView.findViewById(R.id.materialTabHost);
            ViewPager pager = rootView.findViewById(R.id.pager);

            // The listener gets the pager so a click can read which tab is current.
            this.fab.setOnClickListener(new EventsFabClickListener(this, pager));
            // init view pager
            EventsPagerAdapter adapter = new EventsPagerAdapter(getChildFragmentManager());
            pager.setAdapter(adapter);

            // Swipes update the tab highlight and show the fab.
            pager.setOnPageChangeListener(new EventsPageChangeListener(this, materialTabHost));

            // add the tabs
            EventsTabListener tabListener = new EventsTabListener(this, pager);
            // The tab order squash, badminton, pingpong, tennis, racleton must match discipline_id
            // 1 to 5 in the pages below.
            MaterialTab tab = materialTabHost.newTab();
            tab.setIcon(this.getResources().getDrawable(R.drawable.squash));
            tab.setTabListener(tabListener);
            materialTabHost.addTab(tab);

            tab = materialTabHost.newTab();
            tab.setIcon(this.getResources().getDrawable(R.drawable.badminton));
            tab.setTabListener(tabListener);
            materialTabHost.addTab(tab);

            tab = materialTabHost.newTab();
            tab.setIcon(this.getResources().getDrawable(R.drawable.pingpong));
            tab.setTabListener(tabListener);
            materialTabHost.addTab(tab);

            tab = materialTabHost.newTab();
            tab.setIcon(this.getResources().getDrawable(R.drawable.tennis));
            tab.setTabListener(tabListener);
            materialTabHost.addTab(tab);

            tab = materialTabHost.newTab();
            tab.setIcon(this.getResources().getDrawable(R.drawable.racleton));
            tab.setTabListener(tabListener);
            materialTabHost.addTab(tab);

            // re-layout the tab host on every global layout pass
            materialTabHost.getViewTreeObserver().addOnGlobalLayoutListener(new EventsLayoutListener(this, materialTabHost));

            // Each page URL is events.html?discipline_id=N, with &archive added when archive is
            // true. Example: with archive true, the fourth page gives
            // events.html?discipline_id=4&archive before B5.buildUrl.
            this.pages = new ArrayList<>();
            this.pages.add(new WebFragment(this.getActivity()).setUrl(B5.buildUrl("events.html?discipline_id=1" + (archive ? "&archive" : ""))).setScrollListener(listener));
            this.pages.add(new WebFragment(this.getActivity()).setUrl(B5.buildUrl("events.html?discipline_id=2" + (archive ? "&archive" : ""))).setScrollListener(listener));
            this.pages.add(new WebFragment(this.getActivity()).setUrl(B5.buildUrl("events.html?discipline_id=3" + (archive ? "&archive" : ""))).setScrollListener(listener));
            this.pages.add(new WebFragment(this.getActivity()).setUrl(B5.buildUrl("events.html?discipline_id=4" + (archive ? "&archive" : ""))).setScrollListener(listener));
            // The ternary is written the other way round but gives the same suffix as the four
            // lines above.
            this.pages.add(new WebFragment(this.getActivity()).setUrl(B5.buildUrl("events.html?discipline_id=5" + (!archive ? "" : "&archive"))).setScrollListener(listener));

            // Both the tab host and the pager are set, so the highlight and the shown page agree
            // on initialTab from the start.
            materialTabHost.setSelectedNavigationItem(this.initialTab);
            pager.setCurrentItem(this.initialTab);
        }
        return rootView;
    }

    /**
     * Sets the activity, the view to show and the starting tab; onCreateView reads all three.
     */
    public EventsFragment(Main main, Boolean archive, int initialTab) {
        this.mainActivity = main;
        this.archive = archive;
        this.initialTab = initialTab;
    }

    private class EventsPagerAdapter extends FragmentPagerAdapter {
        public EventsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 5 to match the five tabs and five discipline pages.
            return 5;
        }
    }
}
