/*
 * Runs after a sparring photo is cropped. It shows the loading page and posts the base64 image
 * from hostActivity's imageCropper to api.php in sparringPhoto mode. The post carries the stored
 * player id and this sparring's id. SparringPhotoUploadCallback then reopens the sparring page for
 * that id.
 */
package pl.OBSATO.activity;

import android.net.Uri;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import image.crop.api.CropListener;

import pl.OBSATO.B5;

class SparringPhotoListener implements CropListener {
    final Main hostActivity;
    final Main activity;
    final String sparringId;

    SparringPhotoListener(Main hostActivity, Main activity, String sparringId) {
        this.hostActivity = hostActivity;
        this.activity = activity;
        this.sparringId = sparringId;
    }

    @Override
    public void onCropped(Uri uri) {
        this.activity.openPage("loading");
        Builders.Any.U postData = (Builders.Any.U) Ion.with(this.activity).load(B5.buildUrlWithParams("api.php", true));
        postData.setBodyParameter("mode", "sparringPhoto");
        // The player id preference is an int, so it is turned into text for the form body.
        postData.setBodyParameter("player_id", "" + B5.getIntPref("player_id"));
        postData.setBodyParameter("sparring_id", this.sparringId);
        postData.setBodyParameter("uploadBase64", "true");
        postData.setBodyParameter("uploadData", this.hostActivity.imageCropper.getImageData());
        postData.asString().setCallback(new SparringPhotoUploadCallback(this));
    }
}
