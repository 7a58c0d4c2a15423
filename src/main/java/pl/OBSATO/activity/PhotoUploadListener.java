/*
 * Runs after an image crop. It shows the loading page, then posts the cropped image as base64 data
 * from mainActivity's imageCropper to player/profil.html with upload flags set.
 * ProfileUploadCallback then takes over: it reloads the profile page and reports a failure.
 */
package pl.OBSATO.activity;

import android.net.Uri;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import image.crop.api.CropListener;

import pl.OBSATO.B5;

class PhotoUploadListener implements CropListener {
    final Main mainActivity;
    final Main activity;

    PhotoUploadListener(Main mainActivity, Main activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void onCropped(Uri resultUri) {
        this.activity.openPage("loading");
        Builders.Any.U postData = (Builders.Any.U) Ion.with(this.activity).load(B5.buildUrlWithParams("player/profil.html", true));
        postData.setBodyParameter("upload", "true");
        postData.setBodyParameter("uploadBase64", "true");
        postData.setBodyParameter("uploadData", this.mainActivity.imageCropper.getImageData());
        postData.asString().setCallback(new ProfileUploadCallback(this));
    }
}
