package app.webview;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

class GeoListener implements LocationListener {
    final GeoRunnable bridge;

    GeoListener(GeoRunnable geoRunnable) {
        this.bridge = geoRunnable;
    }

    @Override
    public void onLocationChanged(Location location) {
        WebFragment webFragment = this.bridge.bridge.fragment;
        webFragment.stopLocation();
        if (Build.VERSION.SDK_INT >= 19) {
            WebView webView = this.bridge.bridge.fragment.webView;
            webView.evaluateJavascript("handleGPS('" + location.getLatitude() + "','" + location.getLongitude() + "');", null);
            return;
        }
        this.bridge.bridge.fragment.webView.loadUrl("javascript:handleGPS('" + location.getLatitude() + "','" + location.getLongitude() + "');");
    }

    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
