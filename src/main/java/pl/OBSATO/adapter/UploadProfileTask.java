/*
 * Runnable that starts the avatar crop on the bridge's activity, which must be a Main.
 */
package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class UploadProfileTask implements Runnable {
    final JsBridge bridge;

    UploadProfileTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).startAvatarCrop();
    }
}
