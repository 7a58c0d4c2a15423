/*
 * Asks the tab host for a new layout each time the view tree finishes a global layout pass.
 */
package pl.OBSATO.activity;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class ClubLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    ClubLayoutListener(Club clubActivity, MaterialTabHost materialTabHost) {
        club = clubActivity;
        tabHost = materialTabHost;
    }

    final Club club;
    final MaterialTabHost tabHost;

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so whatever triggers it schedules another pass of the
        // tab strip.
        tabHost.requestLayout();
    }
}
