package app.webview;

/**
 * ScrollListener calls onScrollDown when scrollY grows and onScrollUp on any other scroll change.
 */
public interface PageListener {
    void onScrollDown();

    void onScrollUp();
}
