/*
 * Builds a three-tab reservation screen with a new-reservation form, a list of upcoming
 * reservations and a list of past ones. Each is a WebFragment whose URL carries the stored
 * user_id. TabsTabListener and TabsPageChangeListener link the tab host and pager both ways, and
 * the int constructor lets the screen start on any tab. The tab order, the pages list and getCount
 * must stay aligned.
 */
package pl.OBSATO.navigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebFragment;
import pl.OBSATO.B5;
import pl.OBSATO.R;

public class TabsFragment extends Fragment {
    /**
     * 0 selects the new-reservation tab; the int constructor can choose 1 or 2 instead.
     */
    private int initialTab = 0;
    /**
     * Rebuilt on each onCreateView and read only by TabsPagerAdapter.getItem.
     */
    private List<Fragment> pages;

    public TabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_with_tabs_to_fragment, container, false);

        MaterialTabHost materialTabHost = rootView.findViewById(R.id.materialTabHost);
        ViewPager pager = rootView.findViewById(R.id.pager);

        // init view pager
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        // The pages are nested, so they go through the child fragment manager.
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new TabsPageChangeListener(this, materialTabHost));

        // add the tabs
        TabsTabListener tabListener = new TabsTabListener(this, pager);
        // Tab 0, plus icon, pairs with the reservation form page.
        MaterialTab tab = materialTabHost.newTab();
        Drawable plusIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_plus)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(plusIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // Tab 1, bell icon, pairs with the upcoming reservation list.
        tab = materialTabHost.newTab();
        Drawable bellIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_bell)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(bellIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // Tab 2, history icon, pairs with the past reservation list.
        tab = materialTabHost.newTab();
        Drawable historyIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_history)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(historyIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // re-layout the tab host on every global layout pass
        materialTabHost.getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this, materialTabHost));


        // user_id is read from preferences each time the view is built. Example: with user_id 42,
        // the third page gets reservation/list.html?past&u_id=42 before B5.buildUrl.
        this.pages = new ArrayList<>();
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("index.php?action=reservation/new&u_id=" + B5.getIntPref("user_id"))));
        // Both list pages get setCacheDuration(0L), while the form page keeps WebFragment's
        // default.
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("reservation/list.html?u_id=" + B5.getIntPref("user_id"))).setCacheDuration(0L));
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("reservation/list.html?past&u_id=" + B5.getIntPref("user_id"))).setCacheDuration(0L));

        // The tab host and pager both move to initialTab, so the highlight matches the first page
        // shown.
        materialTabHost.setSelectedNavigationItem(this.initialTab);
        pager.setCurrentItem(this.initialTab);
        return rootView;
    }

    /**
     * Example: new TabsFragment(1) opens on the bell tab, showing the upcoming reservation list.
     */
    public TabsFragment(int initialTab) {
        this.initialTab = initialTab;
    }

    private class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the three tabs and three pages.
            return 3;
        }
    }
}
