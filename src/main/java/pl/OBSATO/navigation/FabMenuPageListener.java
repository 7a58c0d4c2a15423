/*
 * Ties page scrolling to the host's fab menu button: scrolling down hides it and scrolling up
 * shows it, and both calls pass true.
 */
package pl.OBSATO.navigation;

import app.webview.PageListener;

/**
 * Used as a page listener; onScrollUp and FabMenuRunnable make the same fabMenu call.
 */
class FabMenuPageListener implements PageListener {
    final FabMenuFragment host;

    FabMenuPageListener(FabMenuFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollDown() {
        host.fabMenu.hideMenuButton(true);
    }

    @Override
    public void onScrollUp() {
        host.fabMenu.showMenuButton(true);
    }
}
