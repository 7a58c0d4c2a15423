/*
 * Runnable that opens the page named by action in Main. The bridge's activity must be a Main, or
 * the cast throws.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class ActionFallbackTask implements Runnable {
    final JsBridge bridge;
    final String action;

    ActionFallbackTask(JsBridge bridge, String action) {
        this.bridge = bridge;
        this.action = action;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).openPage(action);
    }
}
