/*
 * Runnable that opens url through Main.openPage. The bridge's activity must be a Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class SparringTask implements Runnable {
    final JsBridge bridge;
    final String url;

    SparringTask(JsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).openPage(url);
    }
}
