/*
 * Exposes the location dialog and no-connection string ids as public constants, so code outside
 * this package can name these resources.
 */
package app.webview;

/**
 * String ids used by this package, taken from its own R (aapt --extra-packages app.webview).
 */
public final class StringIds {
    public final static int location_dialog_msg = R.string.location_dialog_msg;
    public final static int location_dialog_title = R.string.location_dialog_title;
    public final static int no_connection = R.string.no_connection;
}
