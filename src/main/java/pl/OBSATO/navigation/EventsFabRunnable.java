/*
 * Runnable that shows the events fragment's floating action button again.
 */
package pl.OBSATO.navigation;

class EventsFabRunnable implements Runnable {
    final EventsFragment events;

    EventsFabRunnable(EventsFragment events) {
        this.events = events;
    }

    @Override
    public void run() {
        // This is the same call that EventsPageListener.onScrollUp and every page change make.
        events.fab.show();
    }
}
