/*
 * Requests a new layout of the league tab host after every global layout pass of the view tree.
 */
package pl.OBSATO.activity;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class LeagueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    LeagueLayoutListener(League leagueActivity, MaterialTabHost materialTabHost) {
        league = leagueActivity;
        tabHost = materialTabHost;
    }

    final League league;
    final MaterialTabHost tabHost;

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so each pass schedules another layout of the tab strip.
        tabHost.requestLayout();
    }
}
