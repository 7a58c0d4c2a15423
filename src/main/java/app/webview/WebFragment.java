package app.webview;

import android.app.Activity;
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
    private long cacheDuration = 3600000L;
    private Boolean useCache = false;
    Object jsObject = null;
    public Boolean swipeEnabled = swipeDefault;
    public Boolean reloadPending = false;
    private Boolean zoomEnabled = false;
    private Boolean gpsRequested = false;
    PageListener scrollListener = null;
    public Activity activity;

    public WebFragment() {
    }

    public WebFragment(Activity activity2) {
        this.activity = activity2;
        Activity activity3 = this.activity;
        if (activity3 != null) {
            OfflineCache.activity = activity3;
        }
    }

    private void loadCurrentUrl() {
        this.webView.loadUrl(this.url);
    }

    public void stopLocation() {
        this.locationManager.removeUpdates(this.locationListener);
    }

    public WebFragment disableSwipe() {
        this.swipeEnabled = false;
        this.nestedScrollEnabled = false;
        return this;
    }

    public WebFragment enableZoom() {
        this.zoomEnabled = true;
        return this;
    }

    public WebFragment loadAsset(String str) {
        this.url = "file:///android_asset/" + str;
        setNestedScrolling(false);
        return this;
    }

    public WebFragment loadUrl(String str) {
        if (str != null) {
            this.webView.loadUrl(str);
        }
        return this;
    }

    public WebFragment setUrl(String str) {
        this.sourceType = "url";
        this.url = str;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        this.webView.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    public Boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public void destroyWebView() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.destroy();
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

    public WebFragment reload() {
        if (OfflineCache.isNetworkAvailable()) {
            this.reloadPending = true;
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.loadUrl(this.url);
            }
        } else {
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    try {
                        Toast.makeText(activity2, StringIds.no_connection, 0).show();
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return this;
    }

    public WebFragment setNestedScrolling(Boolean bool) {
        this.nestedScrollEnabled = bool;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setNestedScrollingEnabled(this.nestedScrollEnabled);
        }
        return this;
    }

    public WebFragment setCacheDuration(long j) {
        this.cacheDuration = j;
        return this;
    }

    public WebFragment setJsObject(Object obj) {
        this.jsObject = obj;
        return this;
    }

    public WebFragment setScrollListener(PageListener pageListener) {
        this.scrollListener = pageListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        if (this.swipeEnabled.booleanValue()) {
            view = layoutInflater.inflate(LayoutIds.fragment_web, viewGroup, false);
            NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(ResourceIds.nsv);
            if (this.scrollListener != null) {
                nestedScrollView.setOnScrollChangeListener(new ScrollListener(this));
            }
        } else {
            view = layoutInflater.inflate(LayoutIds.fragment_web_without_swipe, viewGroup, false);
        }
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds.swipeContainer);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        this.swipeRefresh.post(new ShowRefreshRunnable(this));
        this.swipeRefresh.setEnabled(this.nestedScrollEnabled);
        OfflineCache.activity = this.activity;
        OfflineCache.cacheMaxAge = this.cacheDuration;
        this.webView = (WebView) view.findViewById(ResourceIds.webView);
        if (bundle != null) {
            this.webView.restoreState(bundle);
        }
        this.webView.setScrollContainer(true);
        this.webView.bringToFront();
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.setWebViewClient(new CacheWebViewClient(this));
        String str = this.url;
        // Geolocation is set up when requested explicitly or when the URL asks for it
        if (this.gpsRequested.booleanValue() || (str != null && str.contains("&gps"))) {
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                dialogBuilder.setTitle(StringIds.location_dialog_title);
                dialogBuilder.setMessage(StringIds.location_dialog_msg);
                dialogBuilder.setPositiveButton(android.R.string.yes, new PermissionClickListener(this));
                dialogBuilder.show();
            }
            this.webView.getSettings().setGeolocationEnabled(true);
            this.webView.getSettings().setGeolocationDatabasePath(this.activity.getFilesDir().getPath());
            if (Build.VERSION.SDK_INT >= 21) {
                this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            this.webView.setWebChromeClient(new GeoChromeClient(this));
        }
        if (this.zoomEnabled.booleanValue()) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
        }
        if (sharedObject != null) {
            WebView webView2 = this.webView;
            webView2.addJavascriptInterface(sharedObject, sharedObject.toString());
        }
        if (this.jsObject != null) {
            WebView webView3 = this.webView;
            webView3.addJavascriptInterface(this.jsObject, jsObject.toString());
        }
        this.webView.addJavascriptInterface(new JsBridge(this), "web");
        this.webView.loadUrl("file:///android_asset/html/loading.html");
        loadCurrentUrl();
        return view;
    }

    public void requestLocation(LocationListener locationListener2) {
        this.locationListener = locationListener2;
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.locationManager = (LocationManager) this.activity.getSystemService("location");
            this.locationManager.requestLocationUpdates("gps", 900000L, 500.0f, this.locationListener);
            return;
        }
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2);
    }
}
