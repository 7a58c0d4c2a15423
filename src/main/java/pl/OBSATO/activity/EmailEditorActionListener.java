/*
 * Handles editor actions from the Login e-mail field and moves on to the password field. Returning
 * true marks the action as handled. Any other action returns false, so the keyboard's default
 * handling applies.
 */
package pl.OBSATO.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener {
    EmailEditorActionListener(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    /**
     * The keyboard's "next" key moves the focus from the e-mail field to the password field.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            login.passwordField.requestFocus();
            return true;
        }
        return false;
    }
}
