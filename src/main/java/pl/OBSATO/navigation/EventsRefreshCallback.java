package pl.OBSATO.navigation;

import app.webview.PageListener;

/**
 * Set as the scroll listener on all five event pages, and drives the one shared fab.
 */
class EventsRefreshCallback implements PageListener {
    final EventsFragment events;

    EventsRefreshCallback(EventsFragment events) {
        this.events = events;
    }

    @Override
    public void onShow() {
        events.fab.hide();
    }

    @Override
    public void onHide() {
        events.fab.show();
    }
}
