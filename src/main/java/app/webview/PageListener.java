package app.webview;

/**
 * ScrollListener calls onShow when scrollY grows and onHide on any other scroll change.
 */
public interface PageListener {
    void onShow();

    void onHide();
}
