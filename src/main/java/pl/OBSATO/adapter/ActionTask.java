/*
 * Runnable that passes id to Main.openPage. It throws ClassCastException unless the bridge's
 * activity is a Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class ActionTask implements Runnable {
    final JsBridge bridge;
    final String id;

    ActionTask(JsBridge bridge, String id) {
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).openPage(id);
    }
}
