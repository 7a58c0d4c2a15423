package pl.OBSATO.activity;

import app.webview.PageListener;

class LeagueCallback implements PageListener {
    LeagueCallback(League leagueActivity) {
        league = leagueActivity;
    }

    final League league;

    /**
     * Showing calls fab.show(), and hiding calls fab.hide().
     */
    @Override
    public void onShow() {
        league.fab.show();
    }

    @Override
    public void onHide() {
        league.fab.hide();
    }
}
