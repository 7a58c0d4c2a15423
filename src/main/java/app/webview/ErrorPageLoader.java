/*
 * Runnable that loads the bundled error.html asset page into the given WebView.
 */
package app.webview;

import android.webkit.WebView;

final class ErrorPageLoader implements Runnable {
    /** @noinspection FieldCanBeLocal*/
    final WebView view;

    ErrorPageLoader(WebView view) {
        this.view = view;
    }

    public void run() {
        view.loadUrl("file:///android_asset/html/error.html");
    }
}
