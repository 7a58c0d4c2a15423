package pl.tellarel.activity;

import android.net.Uri;

import pl.OBSATO.B5;

class SparringPhotoListener implements c.e.a.a_2 {
    final Main hostActivity;
    final Main activity;
    final String sparringId;

    SparringPhotoListener(Main hostActivity, Main activity, String sparringId) {
        this.hostActivity = hostActivity;
        this.activity = activity;
        this.sparringId = sparringId;
    }

    @Override
    public void a(Uri uri) {
        // The loading page is shown first, and the cropped image is then posted as base64 to
        // api.php in sparringPhoto mode.
        this.activity.openPage("loading");
        c.c.b.b.o<c.c.b.b.d_2> loadBuilder = c.c.b.m.c(this.activity);
        loadBuilder.load(B5.buildUrlWithParams("api.php", true));
        c.c.b.b.h postData = (c.c.b.b.h) loadBuilder;
        postData.a("mode", "sparringPhoto");
        // player_id is read from prefs at upload time, the image comes from hostActivity's
        // cropper, and the uri is not read.
        postData.a("player_id", "" + B5.getIntPref("player_id"));
        postData.a("sparring_id", this.sparringId);
        postData.a("uploadBase64", "true");
        postData.a("uploadData", this.hostActivity.imageCropper.a());
        postData.a().a(new SparringPhotoUploadCallback(this));
    }
}
