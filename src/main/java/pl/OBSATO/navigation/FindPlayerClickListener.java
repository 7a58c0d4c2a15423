/*
 * When clicked, asks the fragment's Main to display the players view.
 */
package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;

class FindPlayerClickListener implements View.OnClickListener {
    final FabMenuFragment fragment;

    FindPlayerClickListener(FabMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.main.displayView(R.id.nav_players, true);
    }
}
