/*
 * When clicked, asks the fragment's Main to display the timer view.
 */
package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;

class TimerClickListener implements View.OnClickListener {
    final FabMenuFragment fragment;

    TimerClickListener(FabMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.main.displayView(R.id.nav_timer, true);
    }
}
