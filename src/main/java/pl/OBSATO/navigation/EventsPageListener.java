/*
 * Hides the EventsFragment's fab when an event page scrolls down and shows it again when one
 * scrolls up; the listener holds nothing but that fragment.
 */
package pl.OBSATO.navigation;

import app.webview.PageListener;

/**
 * Set as the scroll listener on all five event pages, and drives the one shared fab.
 */
class EventsPageListener implements PageListener {
    final EventsFragment events;

    EventsPageListener(EventsFragment events) {
        this.events = events;
    }

    @Override
    public void onScrollDown() {
        events.fab.hide();
    }

    @Override
    public void onScrollUp() {
        events.fab.show();
    }
}
