package pl.OBSATO.activity;

import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import pl.OBSATO.R;

class SparringPhotoUploadCallback implements FutureCallback<String> {
    final SparringPhotoListener owner;

    SparringPhotoUploadCallback(SparringPhotoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception ex, String result) {
        // Reopens the sparring page with this sparring's id, whether the upload failed or
        // succeeded, and says when it failed.
        this.owner.activity.displayViewPage("sparing.html?uploadedPhoto=" + this.owner.sparringId, true);
        if (ex != null)
            Toast.makeText(this.owner.activity, R.string.no_connection, Toast.LENGTH_LONG).show();
    }
}
