/*
 * Page scripts reach this object under the name "web". Calls arrive off the UI thread, so each
 * method posts a runnable to the activity's UI thread.
 */
package app.webview;

import android.webkit.JavascriptInterface;

public class JsBridge {
    WebFragment fragment;

    JsBridge(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @JavascriptInterface
    public void close() {
        this.fragment.getActivity().runOnUiThread(new CloseRunnable(this));
    }

    @JavascriptInterface
    public void geo() {
        this.fragment.getActivity().runOnUiThread(new GeoRunnable(this));
    }

    @JavascriptInterface
    public void reload() {
        this.fragment.getActivity().runOnUiThread(new ReloadRunnable(this));
    }
}
