/*
 * Runnable that starts an image crop for id on the static JsBridge.currentWindow, not on Main.
 */
package pl.OBSATO.adapter;

class UploadPlayerTask implements Runnable {
    final JsBridge bridge;
    final String id;

    UploadPlayerTask(JsBridge bridge, String id) {
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public void run() {
        JsBridge.currentWindow.startImageCrop(id);
    }
}
