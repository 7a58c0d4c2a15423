/*
 * Declares no methods, unlike Facebook's, which has onActivityResult.
 */
package com.facebook;

/**
 * Stand-in for Facebook Login's callback manager (a sign-in service that cannot be reached
 * here): no login activity answers, so it has nothing to route.
 */
public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
