/*
 * When clicked, opens Main's player search view and returns false so the menu click is not
 * consumed.
 */
package pl.OBSATO.navigation;

import android.view.MenuItem;

import pl.OBSATO.activity.Main;

class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final PlayerSearchFragment fragment;
    final Main main;

    SearchMenuItemListener(PlayerSearchFragment fragment, Main main) {
        this.fragment = fragment;
        this.main = main;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.main.playerSearchView.openSearch();
        return false;
    }
}
