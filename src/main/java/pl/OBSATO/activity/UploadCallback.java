package pl.OBSATO.activity;

import com.koushikdutta.async.future.FutureCallback;

class UploadCallback implements FutureCallback<String> {
    UploadCallback(ImageUploadListener imageUploadListener) {
        imageUpload = imageUploadListener;
    }

    final ImageUploadListener imageUpload;

    /**
     * Runs for success and for failure alike, and both cases reload the window's page.
     */
    @Override
    public void onCompleted(Exception e, String s) {
        imageUpload.window1.showUploadError();
    }
}
