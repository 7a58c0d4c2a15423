package pl.OBSATO.activity;

import com.koushikdutta.async.future.FutureCallback;

class ProfileUploadCallback implements FutureCallback<String> {
    final PhotoUploadListener owner;

    ProfileUploadCallback(PhotoUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception ex, String result) {
        // Reloads the profile page whether the upload failed or succeeded.
        this.owner.activity.displayViewPage("index.php?action=player/profil", true);
    }
}
