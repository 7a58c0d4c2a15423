package com.facebook;

/**
 * Stand-in for Facebook Login's user profile (a sign-in service that cannot be reached here).
 * Nobody signs in, so the current profile stays null unless one is set.
 */
public class Profile {
    private static Profile current;
    private final String id;
    private final String firstName;
    private final String lastName;

    public Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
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
