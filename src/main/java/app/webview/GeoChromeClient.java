/*
 * Grants a page's geolocation prompt only to an origin that prefixes OfflineCache.urlFilter.
 */
package app.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeoChromeClient extends WebChromeClient {
    final WebFragment fragment;

    GeoChromeClient(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Only the app's own server (the cache's filter) gets the location, and the answer is not
        // remembered: each request is decided again.
        String own = OfflineCache.urlFilter;
        // A trailing slash is added to the origin before the prefix test, so an origin matches a
        // filter on its own host but not a filter whose host merely begins with the same
        // characters.
        callback.invoke(origin, own != null && own.length() > 0 && own.startsWith(origin.endsWith("/") ? origin : origin + "/"), false);
    }
}
