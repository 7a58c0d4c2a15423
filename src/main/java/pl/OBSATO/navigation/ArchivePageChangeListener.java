/*
 * Carries the pager's selection back to the tab host, so the highlighted tab in ArchiveFragment
 * follows swipes.
 */
package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class ArchivePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ArchiveFragment archiveFragment;
    final MaterialTabHost tabHost;

    ArchivePageChangeListener(ArchiveFragment fragment, MaterialTabHost materialTabHost) {
        this.archiveFragment = fragment;
        this.tabHost = materialTabHost;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager index, from 0 to 3, is used unchanged as the tab index.
        tabHost.setSelectedNavigationItem(position);
    }
}
