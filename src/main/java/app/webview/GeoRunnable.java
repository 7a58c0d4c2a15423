package app.webview;

class GeoRunnable implements Runnable {
    final JsBridge bridge;

    GeoRunnable(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public void run() {
        WebFragment webFragment = this.bridge.fragment;
        webFragment.requestLocation(new GeoListener(this));
    }
}
