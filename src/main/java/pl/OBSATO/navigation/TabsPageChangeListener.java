/*
 * Carries the pager's selection back to the tab host, so the highlighted tab in TabsFragment
 * follows swipes.
 */
package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class TabsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TabsFragment tabsFragment;
    final MaterialTabHost tabHost;

    TabsPageChangeListener(TabsFragment fragment, MaterialTabHost materialTabHost) {
        this.tabsFragment = fragment;
        this.tabHost = materialTabHost;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager index, from 0 to 2, is used unchanged as the tab index.
        tabHost.setSelectedNavigationItem(position);
    }
}
