/*
 * When run, shows the host's fab menu button, passing true; it holds nothing but the host it was
 * built with.
 */
package pl.OBSATO.navigation;

/**
 * Puts fabMenu into the same state that FabMenuPageListener.onScrollUp leaves it in.
 */
class FabMenuRunnable implements Runnable {
    final FabMenuFragment host;

    FabMenuRunnable(FabMenuFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.fabMenu.showMenuButton(true);
    }
}
