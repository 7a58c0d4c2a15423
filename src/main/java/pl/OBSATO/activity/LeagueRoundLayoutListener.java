/*
 * Asks the round screen's tab host for a fresh layout whenever the observed view tree finishes a
 * global layout pass.
 */
package pl.OBSATO.activity;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class LeagueRoundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The tab host comes in as its own argument, so it is never looked up through the activity.
     */
    LeagueRoundLayoutListener(LeagueRound leagueRoundActivity, MaterialTabHost materialTabHost) {
        round = leagueRoundActivity;
        tabHost = materialTabHost;
    }

    final LeagueRound round;
    final MaterialTabHost tabHost;

    /**
     * Requests a new tab host layout after each global layout pass.
     */
    @Override
    public void onGlobalLayout() {
        tabHost.requestLayout();
    }
}
