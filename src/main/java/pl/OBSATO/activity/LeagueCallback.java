package pl.OBSATO.activity;

import app.webview.PageListener;

class LeagueCallback implements PageListener {
    LeagueCallback(League leagueActivity) {
        league = leagueActivity;
    }

    final League league;

    /**
     * Showing calls fab.b(), and hiding calls fab.d().
     */
    @Override
    public void onShow() {
        league.fab.hide();
    }

    @Override
    public void onHide() {
        league.fab.show();
    }
}
