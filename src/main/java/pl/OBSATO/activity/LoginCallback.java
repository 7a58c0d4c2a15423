/*
 * Finishes login from the server's reply to a Facebook session: a known user is saved and the
 * screen closes, otherwise the Facebook profile is fetched so Login can return it for sign-up.
 */
package pl.OBSATO.activity;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;

import pl.OBSATO.B5;

class LoginCallback implements FutureCallback<JsonObject> {
    LoginCallback(Login loginActivity, final AccessToken facebookSession) {
        login = loginActivity;
        this.facebookSession = facebookSession;
    }

    final Login login;
    final AccessToken facebookSession;

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // deepCopy gives storedUser its own tree, so it can be read and saved separately from the
        // reply object.
        JsonObject storedUser = new JsonObject();
        if (result != null)
            storedUser = result.deepCopy();
        // A missing reply, a missing user_id, or a getAsInt() value of 0 or below all mean no user was
        // returned. The profile is then fetched, and FacebookProfileCallback returns it.
        if (result == null || storedUser.get("user_id") == null || storedUser.get("user_id").getAsInt() <= 0) {
            // Only the email field is requested; FacebookProfileCallback combines it with the
            // current Profile and the session token.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookProfileCallback(this));
            Bundle params = new Bundle();
            params.putString("fields", "email");
            request.setParameters(params);
            request.executeAsync();
        } else {
            try {
                // For user_id 42 the reply is saved as the user; a JSONException is ignored and
                // the screen still closes.
                B5.saveUser(new org.json.JSONObject(storedUser.toString()));
            } catch (JSONException ex) {

            }
            // Notification permission is requested before finish closes the login screen.
            login.requestNotificationPermission();
            login.finish();
        }
    }
}
