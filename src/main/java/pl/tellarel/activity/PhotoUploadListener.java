package pl.tellarel.activity;

import android.net.Uri;

import pl.OBSATO.B5;

class PhotoUploadListener implements c.e.a.a_2 {
    final Main mainActivity;
    final Main activity;

    PhotoUploadListener(Main mainActivity, Main activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void a(Uri resultUri) {
        // The loading page is shown first, and the cropped image is then posted as base64 to
        // player/profil.html.
        this.activity.openPage("loading");
        c.c.b.b.o<c.c.b.b.d_2> loadBuilder = c.c.b.m.c(this.activity);
        loadBuilder.load(B5.buildUrlWithParams("player/profil.html", true));
        c.c.b.b.h postData = (c.c.b.b.h) loadBuilder;
        postData.a("upload", "true");
        postData.a("uploadBase64", "true");
        // The image data comes from mainActivity's cropper, and resultUri is not read.
        postData.a("uploadData", this.mainActivity.imageCropper.a());
        postData.a().a(new ProfileUploadCallback(this));
    }
}
