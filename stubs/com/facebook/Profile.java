/*
 * With no setter, getCurrentProfile always returns null here.
 */
package com.facebook;

/**
 * Stand-in for Facebook Login's user profile (a sign-in service that cannot be reached here).
 * Nobody signs in, so there is no current profile.
 */
public class Profile {
    private static Profile current;
    private String id;
    private String firstName;
    private String lastName;

    public static Profile getCurrentProfile() {
        return current;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
