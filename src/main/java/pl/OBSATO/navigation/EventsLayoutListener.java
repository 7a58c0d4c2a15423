/*
 * Global layout callback that EventsFragment registers on its tab host. On each pass it only asks
 * the tab host to lay itself out again.
 */
package pl.OBSATO.navigation;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class EventsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EventsFragment events;
    final MaterialTabHost tabHost;

    EventsLayoutListener(EventsFragment events, MaterialTabHost host) {
        this.events = events;
        this.tabHost = host;
    }

    @Override
    public void onGlobalLayout() {
        tabHost.requestLayout();
    }
}
