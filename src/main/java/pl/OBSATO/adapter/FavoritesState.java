/*
 * Reads and writes favourite flags through form-encoded Ion requests to B5.apiUrl(). Each request
 * carries an action, type, id and B5.playerHash() as auth. Both requests run asynchronously, so
 * the methods return before the server answers.
 */
package pl.OBSATO.adapter;

import android.app.Activity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import pl.OBSATO.B5;

/**
 * Favourite state of an item on the server. observedChanged tells Main to reload the observed page.
 */
public class FavoritesState {
    public static boolean observedChanged = false;

    /**
     * The response body arrives in callback as a string, and parsing it is left to the caller.
     */
    public static void loadState(Activity activity, String type, String id, FutureCallback<String> callback) {
        Ion.with(activity)
                .load(B5.apiUrl())
                .setBodyParameter("action", "getFavorite")
                .setBodyParameter("type", type)
                .setBodyParameter("id", id)
                .setBodyParameter("auth", B5.playerHash())
                .asString()
                .setCallback(callback);
    }

    public static void saveState(Activity activity, String type, String id, Boolean state) {
        Ion.with(activity)
                .load(B5.apiUrl())
                .setBodyParameter("action", "setFavorite")
                .setBodyParameter("type", type)
                .setBodyParameter("id", id)
                .setBodyParameter("state", state ? "1" : "0")
                .setBodyParameter("auth", B5.playerHash())
                .asString();
        // Set right away, without waiting for the request or checking its outcome. state must not
        // be null, because the ternary above unboxes it.
        observedChanged = true;
    }
}
