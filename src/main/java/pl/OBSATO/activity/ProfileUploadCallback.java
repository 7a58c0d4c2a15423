package pl.OBSATO.activity;

import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import pl.OBSATO.R;

class ProfileUploadCallback implements FutureCallback<String> {
    final PhotoUploadListener owner;

    ProfileUploadCallback(PhotoUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception ex, String result) {
        // Reloads the profile page whether the upload failed or succeeded, and says when it failed.
        this.owner.activity.displayViewPage("index.php?action=player/profil", true);
        if (ex != null)
            Toast.makeText(this.owner.activity, R.string.no_connection, Toast.LENGTH_LONG).show();
    }
}
