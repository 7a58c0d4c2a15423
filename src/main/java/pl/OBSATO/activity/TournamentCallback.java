package pl.OBSATO.activity;

import app.webview.PageListener;

class TournamentCallback implements PageListener {
    TournamentCallback(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    /**
     * Mirrors the pager rule: scrolling down calls fab.hide(), scrolling up calls fab.show().
     */
    @Override
    public void onScrollDown() {
        tournament.fab.hide();
    }

    @Override
    public void onScrollUp() {
        tournament.fab.show();
    }
}
