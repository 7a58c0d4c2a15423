/*
 * Runnable that calls logout(true) on the bridge's activity, which must be a Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class LogoutTask implements Runnable {
    final JsBridge bridge;

    LogoutTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).logout(true);
    }
}
