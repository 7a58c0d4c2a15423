package pl.OBSATO.activity;

import app.webview.PageListener;

class LeagueRoundCallback implements PageListener {
    LeagueRoundCallback(LeagueRound leagueRoundActivity) {
        round = leagueRoundActivity;
    }

    final LeagueRound round;

    @Override
    public void onShow() {
        round.fab.hide();
    }

    @Override
    public void onHide() {
        round.fab.show();
    }
}
