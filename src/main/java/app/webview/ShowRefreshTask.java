/*
 * Posted when a page starts loading, this task shows the host fragment's refresh spinner.
 */
package app.webview;

class ShowRefreshTask implements Runnable {
    /** @noinspection FieldCanBeLocal*/
    final CacheWebViewClient client;

    ShowRefreshTask(CacheWebViewClient client) {
        this.client = client;
    }

    public void run() {
        client.host.swipeRefresh.setRefreshing(true);
    }
}
