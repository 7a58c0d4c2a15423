/*
 * Runnable that refreshes Main's player header first, then shows the home navigation entry,
 * passing false to displayView.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

class PreviewTask implements Runnable {
    final JsBridge bridge;

    PreviewTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).updatePlayerHeader();
        ((Main) bridge.activity).displayView(R.id.nav_home, false);
    }
}
