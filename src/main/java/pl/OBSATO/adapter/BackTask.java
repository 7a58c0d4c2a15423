package pl.OBSATO.adapter;

import pl.OBSATO.activity.Main;

class BackTask implements Runnable {
    final JsBridge bridge;

    BackTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((Main) bridge.activity).onBackPressed();
    }
}
