/*
 * Receives the result of the Facebook login flow for one Login screen. Only a successful result
 * reaches Login, whose access token goes to loginWithFacebook; the other two callbacks do nothing.
 */
package pl.OBSATO.activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    FacebookLoginCallback(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    /**
     * A successful Facebook sign-in logs in to the server with its token. Cancel and error leave
     * the form as it is.
     */
    @Override
    public void onSuccess(LoginResult result) {
        login.loginWithFacebook(result.getAccessToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
    }
}
