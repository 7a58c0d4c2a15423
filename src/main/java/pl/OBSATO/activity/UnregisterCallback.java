/*
 * Completion callback for an asynchronous request that returns JSON, built with a Main activity.
 */
package pl.OBSATO.activity;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class UnregisterCallback implements FutureCallback<JsonObject> {
    final Main main;

    UnregisterCallback(Main main) {
        this.main = main;
    }

    /**
     * Both the error and the result of the request are ignored.
     */
    @Override
    public void onCompleted(Exception ex, JsonObject result) {
    }
}
