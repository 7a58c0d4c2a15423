package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for Facebook Login's manager (a sign-in service that cannot be reached here):
 * logging out clears the current token.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Unlike Facebook's, leaves the current Profile set.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
