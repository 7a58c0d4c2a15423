package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class TabsTabListener implements MaterialTabListener {
    final TabsFragment tabsFragment;
    final ViewPager pager;

    TabsTabListener(TabsFragment fragment, ViewPager viewPager) {
        this.tabsFragment = fragment;
        this.pager = viewPager;
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Uses tab.getPosition() as the pager index, so tabs must be added in the same order as the pages
        // list.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }
}
