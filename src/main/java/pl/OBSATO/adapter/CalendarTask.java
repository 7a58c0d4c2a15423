/*
 * Runnable that shows the reservations navigation entry in the bridge's activity, which must be a
 * Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

class CalendarTask implements Runnable {
    final JsBridge bridge;

    CalendarTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).displayView(R.id.nav_reservations, true);
    }
}
