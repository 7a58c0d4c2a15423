package pl.OBSATO.activity;

import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import pl.OBSATO.R;

class UploadCallback implements FutureCallback<String> {
    UploadCallback(ImageUploadListener imageUploadListener) {
        imageUpload = imageUploadListener;
    }

    final ImageUploadListener imageUpload;

    /**
     * Runs for success and for failure alike, and both cases reload the window's page; a failure
     * is also told.
     */
    @Override
    public void onCompleted(Exception e, String result) {
        imageUpload.activity.reloadPage();
        if (e != null)
            Toast.makeText(imageUpload.activity, R.string.no_connection, Toast.LENGTH_LONG).show();
    }
}
