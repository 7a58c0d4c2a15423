/*
 * Exposes two web fragment layout ids as public constants for code outside this package.
 */
package app.webview;

/**
 * Layout ids used by this package, taken from its own R (aapt --extra-packages app.webview).
 */
public final class LayoutIds {
    public final static int fragment_web = R.layout.fragment_web;
    public final static int fragment_web_without_swipe = R.layout.fragment_web_without_swipe;
}
