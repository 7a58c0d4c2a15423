package pl.OBSATO.navigation;

class EventsRefreshRunnable implements Runnable {
    final EventsFragment events;

    EventsRefreshRunnable(EventsFragment events) {
        this.events = events;
    }

    @Override
    public void run() {
        // This is the same call that EventsRefreshCallback.onHide and every page change make.
        events.fab.show();
    }
}
