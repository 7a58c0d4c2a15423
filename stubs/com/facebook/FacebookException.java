package com.facebook;

/**
 * Stand-in for Facebook SDK's error type (a sign-in service that cannot be reached here).
 */
public class FacebookException extends RuntimeException {
}
