package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

/**
 * Stand-in for the welcome-screen library's page (the library is not served by any registry):
 * one slide of a WelcomeActivity.
 */
public abstract class WelcomePage<T extends WelcomePage> {
    int backgroundColorRes;

    @SuppressWarnings("unchecked")
    public T background(int colorRes) {
        backgroundColorRes = colorRes;
        return (T) this;
    }

    abstract View createView(Context context, Typeface titleTypeface);
}
