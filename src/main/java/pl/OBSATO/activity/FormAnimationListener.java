/*
 * Ends the login form's animation when the progress view is toggled. The visibility change waits
 * for the animation's end, so the form stays on screen while it animates.
 */
package pl.OBSATO.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FormAnimationListener extends AnimatorListenerAdapter {
    final Login login;
    final boolean show;

    FormAnimationListener(Login login, boolean show) {
        this.login = login;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The form is hidden while the progress view shows, the twin of LoginAnimationListener.
        this.login.formView.setVisibility(this.show ? View.GONE : View.VISIBLE);
    }
}
