package pl.OBSATO.navigation;

import app.webview.PageListener;

/**
 * Used as a page listener; onHide and RefreshRunnable make the same fabMenu call.
 */
class RefreshCallback implements PageListener {
    final FabMenuFragment host;

    RefreshCallback(FabMenuFragment host) {
        this.host = host;
    }

    @Override
    public void onShow() {
        host.fabMenu.hideMenuButton(true);
    }

    @Override
    public void onHide() {
        host.fabMenu.showMenuButton(true);
    }
}
