/*
 * Keeps a file cache of web responses in the activity's cache directory, one file per name derived
 * from the URL. shouldIntercept is the entry point. It serves a fresh file directly; otherwise it
 * downloads a new copy while the network is up, falls back to an older file when it is not, and
 * posts the error page when neither works. All state is static and shared, and activity must be
 * set before any download or read.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class OfflineCache {
    /**
     * A URL must contain this substring for CacheWebViewClient to route it here; null or the
     * default empty string lets every URL through.
     */
    public static String urlFilter = "";
    /**
     * Source of the cache directory and the connectivity service; while it is null,
     * isNetworkAvailable, isCached and isFresh all return false.
     */
    public static Activity activity = null;

    /**
     * Starts at 0, so until it is set, any file modified before the current millisecond counts as
     * stale.
     */
    public static long cacheMaxAge;    // ms

    public static boolean isNetworkAvailable() {
        if (activity != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static Boolean isCached(String url) {
        if (activity == null) {
            return false;
        }
        // Only existence counts here, whatever the file's age.
        return new File(activity.getCacheDir(), toCacheFileName(url)).exists();
    }

    private static Pattern invalidPathChars = Pattern.compile("[^a-zA-Z0-9-_\\.]");

    /**
     * The name starts with the host, just past the '//' after the scheme, so that two hosts'
     * files stay apart.
     */
    public static String toCacheFileName(String url) {
        String name = url.substring(url.indexOf("//") + 2);
        // An empty remainder, as for a URL ending in //, falls back to the hash of the whole URL.
        if (name.trim().length() == 0) {
            name = String.valueOf(url.hashCode());
        } else if (name.contains("?")) {
            String base = name.substring(0, name.indexOf("?"));
            name = base + name.substring(name.indexOf("?") + 1).hashCode();
        }

        // Every character the pattern rejects, including '/' and ':', becomes '_'. This means
        // distinct paths such as "a/b" and "a_b" share one file.
        name = invalidPathChars.matcher(name).replaceAll("_");

        // Names cut at 200 characters collide when two URLs share that prefix.
        return name.substring(0, Math.min(200, name.length()));
    }

    public static Boolean isFresh(String url) {
        if (activity == null || url.length() == 0) {
            return false;
        }
        File fileToCheck = new File(activity.getCacheDir(), toCacheFileName(url));
        if (!fileToCheck.exists()) {
            return false;
        }
        // Example: with cacheMaxAge 60000, a file modified 90000 ms ago is stale, while one
        // modified 30000 ms ago is fresh.
        boolean isOutOfDate = System.currentTimeMillis() - fileToCheck.lastModified() > cacheMaxAge;
        return !isOutOfDate;
    }

    /**
     * Replaces the cache file with the full response body, read in 32 KiB chunks into a ".part"
     * file first. On a bad URL or any I/O error it prints the trace and returns false, and the
     * older cache file stays as it was. HttpURLConnection raises such an error for HTTP error
     * statuses when the stream is opened.
     */
    public static Boolean download(String url) {
        String filename = toCacheFileName(url);
        HttpURLConnection urlConnection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url_ = new URL(url);
            urlConnection = (HttpURLConnection) url_.openConnection();
            urlConnection.connect();
            urlConnection.getContentLength();
            input = urlConnection.getInputStream();

            // The temporary name keeps a partial body away from the name that isFresh and
            // shouldIntercept read.
            File outFile = new File(activity.getCacheDir(), filename + ".part");
            output = new FileOutputStream(outFile);
            byte[] data = new byte[32 * 1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.close();
            outFile.renameTo(new File(activity.getCacheDir(), filename));

            if (input != null) {
                input.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException ignored) {}
            if (urlConnection != null) urlConnection.disconnect();
        }
        return false;
    }

    // Stylesheets and scripts keep their own type when a query sends them here; the rest are pages.
    static String mimeType(String url) {
        // Example: x.css?v=2 gives text/css, and page.php gives text/html.
        String path = url.split("\\?")[0];
        return path.endsWith(".css") ? "text/css" : path.endsWith(".js") ? "text/javascript" : "text/html";
    }

    /**
     * Removes the cache directory itself along with its contents; any exception, including one
     * from a null activity, is swallowed.
     */
    public static void clearCache() {
        try {
            File dir = activity.getCacheDir();
            if (dir != null && dir.isDirectory())
            {
                deleteRecursively(dir);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Children are deleted before their directory. The first failure stops the walk and returns
     * false, leaving later entries in place.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return fileOrDirectory.delete();
    }

    public static WebResourceResponse shouldIntercept(WebView view, String url, Boolean reload) {
        // reload forces the network path even when the file is fresh.
        if (!isFresh(url) || reload) {
            if (isNetworkAvailable()) {
                // The download result is not checked. After a failure, an older file is still
                // served if one exists, and with no file the FileNotFoundException leaves the
                // response null.
                OfflineCache.download(url);

                WebResourceResponse response = null;
                try {
                    // Every cached response is labelled UTF-8, with the type its name gives.
                    response = new WebResourceResponse(mimeType(url), "UTF-8",
                            new FileInputStream(
                                    new File(activity.getCacheDir(),
                                            OfflineCache.toCacheFileName(url)
                                    ))
                    );
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A null response lets the WebView load the URL itself.
                return response;
            }
            // When offline, an out-of-date copy is served rather than nothing.
            if (isCached(url)) {
                WebResourceResponse response = null;
                try {
                    response = new WebResourceResponse(mimeType(url), "UTF-8",
                            new FileInputStream(
                                    new File(activity.getCacheDir(),
                                            OfflineCache.toCacheFileName(url)
                                    ))
                    );
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return response;
            }
        } else {
            // A fresh file without a forced reload is served from disk with no network check.
            WebResourceResponse response = null;
            try {
                response = new WebResourceResponse(mimeType(url), "UTF-8",
                        new FileInputStream(
                                new File(activity.getCacheDir(),
                                        OfflineCache.toCacheFileName(url)
                                ))
                );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return response;
        }

        // Reached only when offline with no cached file. The error page is posted because this
        // callback runs off the UI thread, where WebView methods must not be called.
        view.post(new ErrorPageLoader(view));
        return null;
    }
}
