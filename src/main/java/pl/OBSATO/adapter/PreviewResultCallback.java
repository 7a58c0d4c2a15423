/*
 * Completion callback for a request that returns a string, holding the JsBridge it was created
 * for.
 */
package pl.OBSATO.adapter;

import com.koushikdutta.async.future.FutureCallback;

class PreviewResultCallback implements FutureCallback<String> {
    final JsBridge bridge;

    PreviewResultCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Both the error and the answer of the preview request are ignored.
     */
    @Override
    public void onCompleted(Exception e, String result) {
    }
}
