/*
 * Runnable that turns on the host fragment's refresh spinner.
 */
package app.webview;

class ShowRefreshRunnable implements Runnable {
    /** @noinspection FieldCanBeLocal*/
    final WebFragment host;

    ShowRefreshRunnable(WebFragment host) {
        this.host = host;
    }

    public void run() {
        host.swipeRefresh.setRefreshing(true);
    }
}
