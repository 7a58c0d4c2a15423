package com.facebook;

/**
 * Stand-in for a Facebook Graph API response (no graph server can be reached here): empty.
 */
public class GraphResponse {
}
