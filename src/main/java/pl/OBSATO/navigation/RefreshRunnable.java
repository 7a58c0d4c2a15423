package pl.OBSATO.navigation;

/**
 * Puts fabMenu into the same state that RefreshCallback.onHide leaves it in.
 */
class RefreshRunnable implements Runnable {
    final FabMenuFragment host;

    RefreshRunnable(FabMenuFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fabMenu.showMenuButton(true);
    }
}
