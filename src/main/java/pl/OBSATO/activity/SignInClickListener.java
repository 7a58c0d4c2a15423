/*
 * Sign-in button handler: each click calls Login.attemptLogin, as the password field's done key
 * does.
 */
package pl.OBSATO.activity;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    SignInClickListener(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    @Override
    public void onClick(View view) {
        login.attemptLogin();
    }
}
