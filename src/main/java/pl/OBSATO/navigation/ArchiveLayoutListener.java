/*
 * Global layout callback that ArchiveFragment registers on its tab host. On each pass it asks the
 * tab host to measure and lay itself out again; the callback uses only the tab host, not the
 * stored fragment.
 */
package pl.OBSATO.navigation;

import android.view.ViewTreeObserver;

import it.neokree.materialtabs.MaterialTabHost;

class ArchiveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ArchiveFragment archiveFragment;
    final MaterialTabHost tabHost;

    ArchiveLayoutListener(ArchiveFragment archiveFragment, MaterialTabHost host) {
        this.archiveFragment = archiveFragment;
        this.tabHost = host;
    }

    @Override
    public void onGlobalLayout() {
        tabHost.requestLayout();
    }
}
