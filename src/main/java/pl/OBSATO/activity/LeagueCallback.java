package pl.OBSATO.activity;

import app.webview.PageListener;

class LeagueCallback implements PageListener {
    LeagueCallback(League leagueActivity) {
        league = leagueActivity;
    }

    final League league;

    /**
     * Scrolling down calls fab.hide(), and scrolling up calls fab.show().
     */
    @Override
    public void onScrollDown() {
        league.fab.hide();
    }

    @Override
    public void onScrollUp() {
        league.fab.show();
    }
}
