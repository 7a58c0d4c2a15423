package pl.tellarel.activity;

import c.c.a.b.g;

class ProfileUploadCallback implements g<String> {
    final PhotoUploadListener owner;

    ProfileUploadCallback(PhotoUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Exception ex, String result) {
        // Reloads the profile page whether the upload failed or succeeded.
        this.owner.activity.displayViewPage("index.php?action=player/profil", true);
    }
}
