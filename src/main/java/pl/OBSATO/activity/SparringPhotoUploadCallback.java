package pl.OBSATO.activity;

import com.koushikdutta.async.future.FutureCallback;

class SparringPhotoUploadCallback implements FutureCallback<String> {
    final SparringPhotoListener owner;

    SparringPhotoUploadCallback(SparringPhotoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception ex, String result) {
        // Reopens the sparring page with this sparring's id, whether the upload failed or
        // succeeded.
        this.owner.activity.displayViewPage("sparing.html?uploadedPhoto=" + this.owner.sparringId, true);
    }
}
