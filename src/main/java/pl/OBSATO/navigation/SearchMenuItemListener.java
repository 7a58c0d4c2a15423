package pl.OBSATO.navigation;

import android.view.MenuItem;

import pl.OBSATO.activity.Main;

class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final PlayerSearchFragment helper;
    final Main main;

    SearchMenuItemListener(PlayerSearchFragment helper, Main main) {
        this.helper = helper;
        this.main = main;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves the click unconsumed, so other menu handling may still run.
        this.main.playerSearchView.openSearch();
        return false;
    }
}
