/*
 * Posted task that stops the host fragment's refresh spinner when a page finishes.
 */
package app.webview;

class HideRefreshTask implements Runnable {
    /** @noinspection FieldCanBeLocal*/
    final CacheWebViewClient client;

    HideRefreshTask(CacheWebViewClient client) {
        this.client = client;
    }

    public void run() {
        client.host.swipeRefresh.setRefreshing(false);
    }
}
