package pl.OBSATO.activity;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

import pl.OBSATO.B5;
import pl.OBSATO.R;

class LoginResponseCallback implements FutureCallback<JsonObject> {
    final Login login;

    LoginResponseCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onCompleted(Exception ex, JsonObject result) {
        JsonObject json = new JsonObject();
        if (result != null) {
            json = result.deepCopy();
        }
        // A failed request is reported as no connection; a null result, a missing user_id, or a
        // user_id of zero or less as a wrong password.
        if (result == null || json.get("user_id") == null || json.get("user_id").getAsInt() <= 0) {
            this.login.passwordField.setError(this.login.getString(ex != null ? R.string.no_connection : R.string.error_incorrect_password));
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
