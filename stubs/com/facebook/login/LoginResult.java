package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for Facebook Login's result (a sign-in service that cannot be reached here).
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
