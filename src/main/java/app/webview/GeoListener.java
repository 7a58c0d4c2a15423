/*
 * Receives a location fix, stops further updates and passes the latitude and longitude to the
 * page's handleGPS function; the provider callbacks do nothing.
 */
package app.webview;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

class GeoListener implements LocationListener {
    final GeoRunnable runnable;

    GeoListener(GeoRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stopping first means each geo() call from the page delivers a single position.
        this.runnable.bridge.fragment.stopLocation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both values are passed as quoted strings, for example handleGPS('10.5','-3.25');
            // evaluateJavascript needs KitKat, so older versions run the same script through a
            // javascript: URL.
            this.runnable.bridge.fragment.webView.evaluateJavascript("handleGPS('" + location.getLatitude() + "','" + location.getLongitude() + "');", null);
            return;
        }
        this.runnable.bridge.fragment.webView.loadUrl("javascript:handleGPS('" + location.getLatitude() + "','" + location.getLongitude() + "');");
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
