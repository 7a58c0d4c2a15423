/*
 * Swipe-to-refresh handler that asks the host fragment to reload its page.
 */
package app.webview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /** @noinspection FieldCanBeLocal*/
    final WebFragment host;

    RefreshListener(WebFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.reload();
    }
}
