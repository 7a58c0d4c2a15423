/*
 * Hosts a WebView inside a pull-to-refresh layout and lets the page close the screen, ask for one
 * location fix or reload. The chained setters only store flags, and onCreateView reads them once
 * to pick the layout, configure settings, attach the cache client, geolocation handling and script
 * interfaces, and then load the configured url. Configuration therefore has to happen before the
 * view is created, and methods that touch webView need onCreateView to have run. A location
 * request goes from the page through requestLocation to a GeoListener, which calls stopLocation
 * after the first fix.
 */
package app.webview;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebFragment extends Fragment {
    /**
     * Every instance shares this object; each new view registers it under the name its toString()
     * returns.
     */
    public static Object sharedObject;
    protected WebView webView;
    protected SwipeRefreshLayout swipeRefresh;
    private String url;
    private LocationManager locationManager;
    private LocationListener locationListener;
    protected Boolean loaded = false;
    protected String cacheName = "CachedWebView";
    private String sourceType = "asset";
    private Boolean nestedScrollEnabled = true;
    private Boolean swipeDefault = true;
    /**
     * Copied into OfflineCache.cacheMaxAge when the view is created, so a later change applies
     * only to the next view.
     */
    private long cacheDuration = 3600000L;
    private Boolean useCache = false;
    Object jsObject = null;
    /**
     * Starts equal to swipeDefault, which is declared above and is therefore already true when
     * this initialiser runs.
     */
    public Boolean swipeEnabled = swipeDefault;
    /**
     * reload sets this when it starts a network load; nothing in this class clears it.
     */
    public Boolean reloadPending = false;
    private Boolean zoomEnabled = false;
    private Boolean gpsRequested = false;
    PageListener scrollListener = null;
    public Activity activity;

    /**
     * The no-argument form leaves activity null; reload checks for that before it shows its toast.
     */
    public WebFragment() {
    }

    public WebFragment(Activity activity) {
        this.activity = activity;
        if (this.activity != null) {
            // OfflineCache holds one static activity, so the most recently constructed or created
            // fragment wins.
            OfflineCache.activity = this.activity;
        }
    }

    private void loadCurrentUrl() {
        this.webView.loadUrl(this.url);
    }

    /**
     * locationManager is assigned only when requestLocation finds both permissions granted, so
     * this call depends on that path having run first.
     */
    public void stopLocation() {
        this.locationManager.removeUpdates(this.locationListener);
    }

    /**
     * Makes onCreateView pick the layout without the swipe container, and also turns off the
     * refresh gesture through nestedScrollEnabled.
     */
    public WebFragment disableSwipe() {
        this.swipeEnabled = false;
        this.nestedScrollEnabled = false;
        return this;
    }

    public WebFragment enableZoom() {
        this.zoomEnabled = true;
        return this;
    }

    /**
     * Points the stored url at a file under the app's assets and turns nested scrolling off.
     */
    public WebFragment loadAsset(String path) {
        this.url = "file:///android_asset/" + path;
        setNestedScrolling(false);
        return this;
    }

    /**
     * Navigates at once without changing the stored url, so a later reload returns to the
     * configured page; a null url is ignored.
     */
    public WebFragment loadUrl(String url) {
        if (url != null) {
            this.webView.loadUrl(url);
        }
        return this;
    }

    public WebFragment setUrl(String url) {
        this.sourceType = "url";
        this.url = url;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The back-forward history goes into the bundle and is handed back to restoreState in
        // onCreateView.
        this.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public Boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public void destroyWebView() {
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    public void goBack() {
        this.webView.goBack();
    }

    public WebFragment enableCache() {
        this.useCache = true;
        return this;
    }

    public WebFragment enableGps() {
        this.gpsRequested = true;
        return this;
    }

    /**
     * Reloads the configured url rather than the current page, and only when OfflineCache reports
     * a network.
     */
    public WebFragment reload() {
        if (OfflineCache.isNetworkAvailable()) {
            this.reloadPending = true;
            if (this.webView != null) {
                this.webView.loadUrl(this.url);
            }
        } else {
            // When offline, this stops the spinner and shows a short notice. Before the view
            // exists nothing happens, and a failing toast is ignored.
            if (this.swipeRefresh != null) {
                this.swipeRefresh.setRefreshing(false);
                if (this.activity != null) {
                    try {
                        Toast.makeText(this.activity, StringIds.no_connection, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return this;
    }

    /**
     * Takes effect at once when the view exists; otherwise onCreateView uses the stored value
     * later to enable or disable the refresh layout.
     */
    public WebFragment setNestedScrolling(Boolean enabled) {
        this.nestedScrollEnabled = enabled;
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setNestedScrollingEnabled(this.nestedScrollEnabled);
        }
        return this;
    }

    public WebFragment setCacheDuration(long duration) {
        this.cacheDuration = duration;
        return this;
    }

    public WebFragment setJsObject(Object jsObject) {
        this.jsObject = jsObject;
        return this;
    }

    public WebFragment setScrollListener(PageListener listener) {
        this.scrollListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only the swipe layout contains the NestedScrollView, so the scroll listener is attached
        // only there and only when one was set.
        if (this.swipeEnabled) {
            view = inflater.inflate(LayoutIds.fragment_web, container, false);
            NestedScrollView nestedScrollView = view.findViewById(ResourceIds.nsv);
            if (this.scrollListener != null) {
                nestedScrollView.setOnScrollChangeListener(new ScrollListener(this));
            }
        } else {
            view = inflater.inflate(LayoutIds.fragment_web_without_swipe, container, false);
        }
        // Both layouts must contain swipeContainer and webView, because these lookups run for
        // either layout.
        this.swipeRefresh = view.findViewById(ResourceIds.swipeContainer);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // post defers the runnable until the view has been attached and laid out.
        this.swipeRefresh.post(new ShowRefreshRunnable(this));
        // With nested scrolling off, for example after disableSwipe or loadAsset, the
        // pull-to-refresh gesture is disabled.
        this.swipeRefresh.setEnabled(this.nestedScrollEnabled);
        OfflineCache.activity = this.activity;
        OfflineCache.cacheMaxAge = this.cacheDuration;
        this.webView = view.findViewById(ResourceIds.webView);
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        }
        this.webView.setScrollContainer(true);
        this.webView.bringToFront();
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.setWebViewClient(new CacheWebViewClient(this));
        // Geolocation is set up when requested explicitly or when the URL asks for it
        if (this.gpsRequested || (this.url != null && this.url.contains("&gps"))) {
            // The dialog appears only when neither location permission is granted; geolocation is
            // enabled below whatever the user answers.
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                dialogBuilder.setTitle(StringIds.location_dialog_title);
                dialogBuilder.setMessage(StringIds.location_dialog_msg);
                dialogBuilder.setPositiveButton(android.R.string.yes, new PermissionClickListener(this));
                dialogBuilder.show();
            }
            this.webView.getSettings().setGeolocationEnabled(true);
            this.webView.getSettings().setGeolocationDatabasePath(this.activity.getFilesDir().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // Geolocation prompts from the page are answered by the origin check in
            // GeoChromeClient.
            this.webView.setWebChromeClient(new GeoChromeClient(this));
        }
        if (this.zoomEnabled) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
        }
        if (sharedObject != null) {
            // The name visible to scripts comes from the object's toString(), so changing that
            // method renames the global.
            this.webView.addJavascriptInterface(sharedObject, sharedObject.toString());
        }
        if (this.jsObject != null) {
            this.webView.addJavascriptInterface(this.jsObject, jsObject.toString());
        }
        // Pages call web.close(), web.geo() and web.reload() through this bridge.
        this.webView.addJavascriptInterface(new JsBridge(this), "web");
        // The loading page is requested first, and the configured url is requested right after it
        // and supersedes it.
        this.webView.loadUrl("file:///android_asset/html/loading.html");
        loadCurrentUrl();
        return view;
    }

    /**
     * Registers for GPS updates only when both fine and coarse location are granted, with a
     * minimum interval of 900000 ms (15 minutes) and a minimum distance of 500 m. Otherwise it
     * asks for both permissions with request code 2, and the stored listener is not registered
     * until this method runs again.
     */
    public void requestLocation(LocationListener listener) {
        this.locationListener = listener;
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.locationManager = (LocationManager) this.activity.getSystemService("location");
            this.locationManager.requestLocationUpdates("gps", 900000L, 500.0f, this.locationListener);
            return;
        }
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2);
    }
}
