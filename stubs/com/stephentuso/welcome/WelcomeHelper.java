package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the welcome-screen library's helper (the library is not served by any registry):
 * starts the welcome activity once per install. The key is the welcome class's static
 * welcomeKey(); a seen screen is a true boolean under it in the preferences file
 * "com.stephentuso.welcome".
 */
public class WelcomeHelper {
    static final String PREFERENCES = "com.stephentuso.welcome";
    private final Activity activity;
    private final Class<?> welcomeActivityClass;

    public WelcomeHelper(Activity activity, Class<?> welcomeActivityClass) {
        this.activity = activity;
        this.welcomeActivityClass = welcomeActivityClass;
    }

    /** Starts the welcome screen unless it was seen, or the activity is being restored. */
    public void show(Bundle savedInstanceState) {
        if (savedInstanceState == null && !activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(key(welcomeActivityClass), false))
            forceShow();
    }

    public void forceShow() {
        activity.startActivity(new Intent(activity, welcomeActivityClass));
    }

    /** Nothing to keep: show() already skips a restored activity, and a seen screen is in the preferences. */
    public void onSaveInstanceState(Bundle outState) {
    }

    static String key(Class<?> welcomeActivityClass) {
        try {
            return (String) welcomeActivityClass.getMethod("welcomeKey").invoke(null);
        } catch (ReflectiveOperationException e) {
            return welcomeActivityClass.getName();
        }
    }
}
