package app.webview;

import androidx.core.widget.NestedScrollView;

class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    /** @noinspection FieldCanBeLocal*/
    final WebFragment host;

    ScrollListener(WebFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only a strictly larger scrollY calls onShow, and an equal or smaller one calls onHide.
        // host.scrollListener must be set.
        if (scrollY > oldScrollY) {
            host.scrollListener.onShow();
        } else {
            host.scrollListener.onHide();
        }
    }
}
