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
        // Only a strictly larger scrollY calls onScrollDown, and an equal or smaller one calls onScrollUp.
        // host.scrollListener must be set.
        if (scrollY > oldScrollY) {
            host.scrollListener.onScrollDown();
        } else {
            host.scrollListener.onScrollUp();
        }
    }
}
