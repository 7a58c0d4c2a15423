/*
 * When clicked, makes Main display the home navigation view.
 */
package pl.OBSATO.activity;

import android.view.View;

import pl.OBSATO.R;

class MainHomeClickListener implements View.OnClickListener {
    final Main main;

    MainHomeClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        this.main.displayView(R.id.nav_home, true);
    }
}
