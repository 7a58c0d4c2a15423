/*
 * Finishes the fragment's host activity; JsBridge.close posts it onto the UI thread.
 */
package app.webview;

class CloseRunnable implements Runnable {
    final JsBridge bridge;

    CloseRunnable(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public void run() {
        this.bridge.fragment.getActivity().finish();
    }
}
