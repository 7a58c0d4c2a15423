/*
 * Runnable that hands its tab value to Main.displayView as the navigation item id to show.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class ReservationTask implements Runnable {
    final JsBridge bridge;
    final int tab;

    ReservationTask(JsBridge bridge, int tab) {
        this.bridge = bridge;
        this.tab = tab;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).displayView(tab, true);
    }
}
