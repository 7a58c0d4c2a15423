/*
 * Runnable that finishes the screen held in the static JsBridge.currentWindow.
 */
package pl.OBSATO.adapter;

class CloseTask implements Runnable {
    final JsBridge bridge;

    CloseTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        JsBridge.currentWindow.finish();
    }
}
