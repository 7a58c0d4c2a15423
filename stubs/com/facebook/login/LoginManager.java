package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.Profile;

/**
 * Stand-in for Facebook Login's manager (a sign-in service that cannot be reached here):
 * logging out clears the current token and profile.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
