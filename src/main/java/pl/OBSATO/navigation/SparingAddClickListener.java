/*
 * When clicked, asks the fragment's Main to display the add-sparring view.
 */
package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;

class SparingAddClickListener implements View.OnClickListener {
    final FabMenuFragment fragment;

    SparingAddClickListener(FabMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.main.displayView(R.id.nav_sparing_add, true);
    }
}
