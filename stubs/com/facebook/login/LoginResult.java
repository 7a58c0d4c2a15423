/*
 * getAccessToken always returns null here.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for Facebook Login's result (a sign-in service that cannot be reached here).
 */
public class LoginResult {
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
