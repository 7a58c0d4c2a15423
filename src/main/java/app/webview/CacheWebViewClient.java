/*
 * Handles one WebFragment's WebView events: the refresh spinner shows while a page loads, cookies
 * sync at each page start, and requests are rerouted. Requests that pass OfflineCache.urlFilter go
 * to app assets for fontawesome fonts and for .js and .css files, and to OfflineCache for the
 * rest, except favicon.ico and PHP without &canCache. A failed uncacheable PHP load on the checked
 * host path blanks the view and asks the fragment to reload, and non-HTTP links go to another app.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

public class CacheWebViewClient extends WebViewClient {

    /**
     * The fragment whose swipeRefresh, activity, reloadPending and reload these callbacks use.
     */
    WebFragment host;

    CacheWebViewClient(WebFragment host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Spinner changes are posted to the refresh view's queue rather than made here, and the
        // parent of the WebView is then scrolled back to the top.
        if (host.swipeRefresh != null) {
            host.swipeRefresh.post(new HideRefreshTask(this));
        }
        ((View) view.getParent()).scrollTo(0, 0);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // swipeRefresh may be null here too, as in onPageFinished.
        if (host.swipeRefresh != null) {
            host.swipeRefresh.post(new ShowRefreshTask(this));
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Recovery needs all three checks: a PHP URL on the checked host path qualifies, but the
        // same URL with &canCache added does not.
        if (failingUrl.contains("host.example/m5/") && failingUrl.contains(".php")
                                              && !failingUrl.contains("&canCache")) {
            // An empty document replaces the platform error page before the fragment reloads.
            view.loadData("<html></html>", "text/html", "utf-8");
            host.reload();
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view,
                                WebResourceRequest request, WebResourceError error) {
        // From M on, this callback also reports subresource failures, and each one goes through
        // the same URL check.
        this.onReceivedError(view,
                error.getErrorCode(), error.getDescription().toString(),
                request.getUrl().toString()
        );
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // With the default empty filter, contains is true for every URL. A URL outside a nonempty
        // filter returns null, and the WebView loads it unaided.
        if (OfflineCache.urlFilter == null || url.contains(OfflineCache.urlFilter)) {
            if (url.contains(".php") && !url.contains("&canCache")) {
                return null;
            }
            if (url.endsWith("favicon.ico")) {
                return null;
            }
            if (!url.endsWith(".css") && !url.endsWith(".js")) {
                if (url.contains("fonts/fontawesome")) {
                    // Font files are served from the app's assets
                    url = "fonts" + url.substring(url.lastIndexOf("/"));
                    // For example, ".../fonts/fontawesome/x.woff?v=1" became "fonts/x.woff?v=1"
                    // above and becomes "fonts/x.woff" here; a name without a query stays as it
                    // is. The MIME type stays null, and a missing asset returns null.
                    if (url.contains("?"))
                        url = url.substring(0, url.indexOf("?"));
                    try {
                        return new WebResourceResponse(null, "UTF-8", host.activity.getAssets().open(url));
                    } catch (IOException ignored) {}
                    return null;
                }

                // reloadPending makes OfflineCache fetch the URL again even when its copy is
                // fresh.
                return OfflineCache.shouldIntercept(view, url, host.reloadPending);
            }
            return interceptAssetRequest(url);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Non-HTTP(S) schemes open in another app, and returning true stops the WebView from
        // loading them. A link that no app can handle is ignored.
        if (!url.startsWith("http:") && !url.startsWith("https:")
                && host.getActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent carries only the view action, the URI and the browsable category, so only
            // activities that accept browsable links can receive it.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                host.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {}
            return true;
        }
        // With no activity attached, a non-HTTP link also ends up here, and the WebView tries to
        // load it.
        return false;
    }

    // Serves .js and .css files from the matching asset folder ("js/..." or "css/...")
    private WebResourceResponse interceptAssetRequest(String url) {
        // Example: a URL ending in /static/app.css is cut to /app.css, then its extension is put
        // in front, giving the asset path css/app.css.
        url = url.substring(url.lastIndexOf("/"));
        url = url.substring(url.lastIndexOf(".") + 1) + url;
        InputStream input = null;
        try {
            input = this.host.activity.getAssets().open(url);
        } catch (IOException ignored) {
            // A missing asset returns null, so the WebView fetches the file from the network.
            return null;
        } catch (Exception ignored) {
        }
        return new WebResourceResponse("text/"
                + (url.endsWith(".js") ? "javascript" : "css"),
                "UTF-8", input
        );
    }
}
