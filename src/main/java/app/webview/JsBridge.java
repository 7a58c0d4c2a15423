package app.webview;

import android.webkit.JavascriptInterface;

public class JsBridge {
    WebFragment fragment;

    JsBridge(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @JavascriptInterface
    public void close() {
        this.fragment.f().runOnUiThread(new CloseRunnable(this));
    }

    @JavascriptInterface
    public void geo() {
        this.fragment.f().runOnUiThread(new GeoRunnable(this));
    }

    @JavascriptInterface
    public void reload() {
        this.fragment.f().runOnUiThread(new ReloadRunnable(this));
    }
}
