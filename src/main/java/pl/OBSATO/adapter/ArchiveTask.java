/*
 * Runnable that switches the bridge's Main activity to the archive navigation entry, passing true
 * to displayView.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

class ArchiveTask implements Runnable {
    final JsBridge bridge;

    ArchiveTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).displayView(R.id.nav_archive, true);
    }
}
