/*
 * Switches the tournament to page 1, selecting the tab strip and the pager together so both show
 * the same page.
 */
package pl.OBSATO.activity;

class TournamentTabRunnable implements Runnable {
    TournamentTabRunnable(Tournament.TournamentJsBridge bridge) {
        this.bridge = bridge;
    }

    final Tournament.TournamentJsBridge bridge;

    @Override
    public void run() {
        bridge.tournament.tabHost.setSelectedNavigationItem(1);
        bridge.tournament.pager.setCurrentItem(1);
    }
}
