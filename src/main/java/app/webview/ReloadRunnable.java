/*
 * Runs WebFragment.reload on the UI thread for the page's web.reload() call.
 */
package app.webview;

class ReloadRunnable implements Runnable {
    final JsBridge bridge;

    ReloadRunnable(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public void run() {
        this.bridge.fragment.reload();
    }
}
