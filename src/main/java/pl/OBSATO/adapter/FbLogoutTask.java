/*
 * Runnable that logs the Facebook SDK out, clearing its current access token and profile.
 */
package pl.OBSATO.adapter;

import com.facebook.login.LoginManager;

class FbLogoutTask implements Runnable {
    final JsBridge bridge;

    FbLogoutTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        LoginManager.getInstance().logOut();
    }
}
