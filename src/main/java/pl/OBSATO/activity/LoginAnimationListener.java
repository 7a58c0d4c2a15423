/*
 * When an animation ends, shows the Login screen's progress view if visible is true, and otherwise
 * sets it to GONE.
 */
package pl.OBSATO.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginAnimationListener extends AnimatorListenerAdapter {
    final Login login;
    final boolean visible;

    LoginAnimationListener(Login login, boolean visible) {
        this.login = login;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.login.progressView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
