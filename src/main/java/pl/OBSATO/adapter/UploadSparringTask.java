/*
 * Runnable that starts an image crop for id on the bridge's activity, cast to Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class UploadSparringTask implements Runnable {
    final JsBridge bridge;
    final String id;

    UploadSparringTask(JsBridge bridge, String id) {
        this.bridge = bridge;
        this.id = id;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).startImageCrop(id);
    }
}
