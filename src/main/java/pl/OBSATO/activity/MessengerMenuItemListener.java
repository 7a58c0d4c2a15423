/*
 * When the menu item is clicked, makes Main display the messenger view, and returns false so the
 * click is not consumed.
 */
package pl.OBSATO.activity;

import android.view.MenuItem;

import pl.OBSATO.R;

class MessengerMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final Main main;

    MessengerMenuItemListener(Main main) {
        this.main = main;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.main.displayView(R.id.nav_messanger, true);
        return false;
    }
}
