/*
 * isExpired returns a constructor flag, where Facebook's SDK compares an expiry date.
 */
package com.facebook;

/**
 * Stand-in for Facebook Login's access token (a sign-in service that cannot be reached here).
 * Nobody signs in, so the current token stays null unless one is set: the constructor and
 * setCurrentAccessToken are there for the tests, to drive the Facebook path (and for logging out).
 */
public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final boolean expired;

    public AccessToken(String token, String userId, boolean expired) {
        this.token = token;
        this.userId = userId;
        this.expired = expired;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
