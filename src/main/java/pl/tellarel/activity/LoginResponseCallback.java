package pl.tellarel.activity;

import c.b.c.e_2;
import c.c.a.b.g;

import org.json.JSONException;
import org.json.JSONObject;

import pl.OBSATO.B5;
import pl.OBSATO.R;

class LoginResponseCallback implements g<e_2> {
    final Login login;

    LoginResponseCallback(Login login) {
        this.login = login;
    }

    @Override
    public void a(Exception ex, e_2 result) {
        e_2 json = new e_2();
        if (result != null) {
            json = result.c();
        }
        // A null result, a missing user_id, or a user_id of zero or less is reported as a wrong
        // password, and ex is not checked.
        if (result == null || json.a("user_id") == null || json.a("user_id").a() <= 0) {
            this.login.passwordField.setError(this.login.getString(R.string.error_incorrect_password));
            this.login.passwordField.requestFocus();
            this.login.showProgress(false);
            return;
        }
        try {
            B5.saveUser(new JSONObject(json.toString()));
        } catch (JSONException e) {
        }
        this.login.requestNotificationPermission();
        this.login.finish();
    }
}
