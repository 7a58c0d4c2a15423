package pl.OBSATO.activity;

import app.webview.WebFragment;

class TournamentRefreshRunnable implements Runnable {
    TournamentRefreshRunnable(Tournament.TournamentJsBridge tournamentTabsJsBridge) {
        tournamentTabs = tournamentTabsJsBridge;
    }

    final Tournament.TournamentJsBridge tournamentTabs;

    /**
     * The cast requires the adapter to return a WebFragment for both positions 0 and 1, which are
     * the two pages reloaded.
     */
    @Override
    public void run() {
        WebFragment tournamentFragment1 = (WebFragment) tournamentTabs.tournament.pager.getAdapter().instantiateItem(tournamentTabs.tournament.pager, 0);
        tournamentFragment1.reload();
        WebFragment tournamentFragment2 = (WebFragment) tournamentTabs.tournament.pager.getAdapter().instantiateItem(tournamentTabs.tournament.pager, 1);
        tournamentFragment2.reload();
    }
}
