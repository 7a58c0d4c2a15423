/*
 * Reloads the tournament's first two pages, positions 0 and 1, after the tournament's JS bridge
 * requests it.
 */
package pl.OBSATO.activity;

import app.webview.WebFragment;

class TournamentRefreshRunnable implements Runnable {
    TournamentRefreshRunnable(Tournament.TournamentJsBridge bridge) {
        this.bridge = bridge;
    }

    final Tournament.TournamentJsBridge bridge;

    @Override
    public void run() {
        // The adapter is asked for the item at each position and the result is cast to
        // WebFragment, so both pages must be web pages.
        WebFragment infoPage = (WebFragment) bridge.tournament.pager.getAdapter().instantiateItem(bridge.tournament.pager, 0);
        infoPage.reload();
        WebFragment playersPage = (WebFragment) bridge.tournament.pager.getAdapter().instantiateItem(bridge.tournament.pager, 1);
        playersPage.reload();
    }
}
