/*
 * Runnable that forwards a back press to whatever activity the bridge holds.
 */
package pl.OBSATO.adapter;

class BackTask implements Runnable {
    final JsBridge bridge;

    BackTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.onBackPressed();
    }
}
