package com.facebook;

/**
 * Stand-in for Facebook Login's result callback (a sign-in service that cannot be reached here).
 */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
