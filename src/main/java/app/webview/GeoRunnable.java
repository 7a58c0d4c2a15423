/*
 * Starts a location request on the UI thread with a GeoListener that reports the fix back to the
 * page.
 */
package app.webview;

class GeoRunnable implements Runnable {
    final JsBridge bridge;

    GeoRunnable(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public void run() {
        this.bridge.fragment.requestLocation(new GeoListener(this));
    }
}
