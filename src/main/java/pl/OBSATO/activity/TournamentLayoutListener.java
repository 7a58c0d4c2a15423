/*
 * Requests a new layout of the tournament tab host after every global layout pass.
 */
package pl.OBSATO.activity;

import android.view.ViewTreeObserver;

class TournamentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TournamentLayoutListener(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so each pass schedules another layout of the tab strip.
        tournament.tabHost.requestLayout();
    }
}
