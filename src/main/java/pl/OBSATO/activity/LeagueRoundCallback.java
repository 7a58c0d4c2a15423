/*
 * Ties the round's floating action button to page scrolling. Scrolling down hides it, and
 * scrolling up shows it again.
 */
package pl.OBSATO.activity;

import app.webview.PageListener;

class LeagueRoundCallback implements PageListener {
    LeagueRoundCallback(LeagueRound leagueRoundActivity) {
        round = leagueRoundActivity;
    }

    final LeagueRound round;

    @Override
    public void onScrollDown() {
        round.fab.hide();
    }

    @Override
    public void onScrollUp() {
        round.fab.show();
    }
}
