package pl.OBSATO.activity;

import android.net.Uri;

import com.koushikdutta.ion.Ion;

import image.crop.api.CropListener;
import pl.OBSATO.B5;

/**
 * Window.startImageCrop passes the same activity as both Window arguments.
 */
class ImageUploadListener implements CropListener {
    ImageUploadListener(Window windowActivity, Window windowActivity1, String playerId) {
        window = windowActivity;
        window1 = windowActivity1;
        this.playerId = playerId;
    }

    final Window window;
    final Window window1;
    final String playerId;

    @Override
    public void onCropped(Uri uri) {
        // Posts the cropper's data as a multipart form to player/profil.html. The data is flagged
        // by uploadBase64, with forPlayer as the target and the player hash as auth.
        Ion.with(window1)
                .load(B5.buildUrlWithParams("player/profil.html", true))
                .setMultipartParameter("upload", "true")
                .setMultipartParameter("uploadBase64", "true")
                .setMultipartParameter("forPlayer", playerId)
                .setMultipartParameter("auth", B5.playerHash())
                .setMultipartParameter("uploadData", window.imageCropper.getImageData())
                .asString()
                .setCallback(new UploadCallback(this));
    }
}
