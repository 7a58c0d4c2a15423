/*
 * Passes a tapped tab on to the club screen, updating reserve visibility and moving the pager.
 * ClubPageListener handles the other direction, from swipes back to the strip.
 */
package pl.OBSATO.activity;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class ClubTabListener implements MaterialTabListener {
    ClubTabListener(Club clubActivity) {
        club = clubActivity;
    }

    final Club club;

    /**
     * When the page actually changes, ClubPageListener repeats this update.
     */
    @Override
    public void onTabSelected(MaterialTab tab) {
        club.updateReserveVisibility(tab.getPosition());
        // The reserve update uses the tapped position before the pager moves.
        club.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }
}
