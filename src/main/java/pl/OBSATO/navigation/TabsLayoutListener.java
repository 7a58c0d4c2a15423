/*
 * Global layout callback that TabsFragment registers on its tab host. On each pass it only asks
 * the tab host to measure and lay itself out again.
 */
package pl.OBSATO.navigation;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabsFragment tabsFragment;
    final MaterialTabHost tabHost;

    TabsLayoutListener(TabsFragment tabsFragment, MaterialTabHost host) {
        this.tabsFragment = tabsFragment;
        this.tabHost = host;
    }

    @Override
    public void onGlobalLayout() {
        tabHost.requestLayout();
    }
}
