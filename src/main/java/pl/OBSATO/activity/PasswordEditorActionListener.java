/*
 * Handles editor actions from the Login password field by submitting the form through
 * Login.attemptLogin, the same call the sign-in button makes. Returning true consumes the action;
 * other actions fall through with false.
 */
package pl.OBSATO.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    PasswordEditorActionListener(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    /**
     * The keyboard's "done" key, or enter (IME_NULL), submits the form.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            login.attemptLogin();
            return true;
        }
        return false;
    }
}
