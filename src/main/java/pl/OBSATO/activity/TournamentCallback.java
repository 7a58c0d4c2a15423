package pl.OBSATO.activity;

import app.webview.PageListener;

class TournamentCallback implements PageListener {
    TournamentCallback(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    /**
     * Mirrors the pager rule: showing calls fab.b(), hiding calls fab.d().
     */
    @Override
    public void onShow() {
        tournament.fab.hide();
    }

    @Override
    public void onHide() {
        tournament.fab.show();
    }
}
