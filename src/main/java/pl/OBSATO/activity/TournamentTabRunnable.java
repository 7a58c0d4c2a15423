package pl.OBSATO.activity;

class TournamentTabRunnable implements Runnable {
    TournamentTabRunnable(Tournament.TournamentJsBridge tournamentTabsJsBridge) {
        tournamentTabs = tournamentTabsJsBridge;
    }

    final Tournament.TournamentJsBridge tournamentTabs;

    /**
     * Sets tab and page to 1 together, so the strip and the pager agree.
     */
    @Override
    public void run() {
        tournamentTabs.tournament.tabHost.setSelectedNavigationItem(1);
        tournamentTabs.tournament.pager.setCurrentItem(1);
    }
}
