package app.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeoChromeClient extends WebChromeClient {
    final WebFragment fragment;

    GeoChromeClient(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        callback.invoke(str, true, true);
    }
}
