package pl.OBSATO.activity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    FacebookProfileCallback(LoginCallback loginCallback) {
        login = loginCallback;
    }

    final LoginCallback login;

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Progress is hidden first, so it clears even if building the result throws.
        login.login.showProgress(false);
        try {
            // Returns RESULT_FIRST_USER with the fb_* extras. If a field is missing, e.g. no "email"
            // key, getString throws, and Login stays open with no result.
            Intent result = new Intent();
            result.putExtra("fb_id", Profile.getCurrentProfile().getId());
            result.putExtra("fb_name", Profile.getCurrentProfile().getFirstName());
            result.putExtra("fb_surname", Profile.getCurrentProfile().getLastName());
            result.putExtra("fb_token", login.facebookSession.getToken());
            result.putExtra("fb_email", object.getString("email"));
            login.login.setResult(Activity.RESULT_FIRST_USER, result);
            login.login.finish();
        } catch (Exception ex) {
        }
    }
}
