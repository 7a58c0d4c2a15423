package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class ArchiveTabListener implements MaterialTabListener {
    final ArchiveFragment archiveFragment;
    final ViewPager pager;

    ArchiveTabListener(ArchiveFragment fragment, ViewPager viewPager) {
        this.archiveFragment = fragment;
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
