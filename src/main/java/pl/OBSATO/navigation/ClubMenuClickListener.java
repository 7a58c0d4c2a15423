/*
 * Runs when the club search icon is tapped: styles Main's shared searchView, attaches fresh club
 * listeners to it and opens it.
 */
package pl.OBSATO.navigation;

import android.view.MenuItem;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

class ClubMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ClubFragment clubFragment;
    final Main main;

    ClubMenuClickListener(ClubFragment clubFragment, Main main) {
        this.clubFragment = clubFragment;
        this.main = main;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        main.searchView.adjustTintAlpha(0.8f);
        main.searchView.setBackgroundColor(clubFragment.getResources().getColor(R.color.colorPrimary));
        // These three listeners are replaced on every tap, so whichever screen last configured
        // searchView decides what its events do.
        main.searchView.setSearchViewListener(new ClubSearchViewListener(this));
        main.searchView.setOnItemClickListener(new ClubItemClickListener(this));
        main.searchView.setOnQueryTextListener(new ClubQueryListener(this));
        main.searchView.openSearch();
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs afterward.
        return false;
    }
}
