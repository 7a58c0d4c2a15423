/*
 * Keeps the tab strip in step with pager swipes and lets the club activity update its reserve
 * control for the newly shown page.
 */
package pl.OBSATO.activity;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class ClubPageListener extends ViewPager.SimpleOnPageChangeListener {
    ClubPageListener(Club clubActivity, MaterialTabHost materialTabHost) {
        club = clubActivity;
        tabHost = materialTabHost;
    }

    final Club club;
    final MaterialTabHost tabHost;

    @Override
    public void onPageSelected(int position) {
        tabHost.setSelectedNavigationItem(position);
        club.updateReserveVisibility(position);
    }
}
