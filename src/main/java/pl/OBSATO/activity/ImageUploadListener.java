/*
 * Uploads a cropped profile image once cropping ends, sending it as a multipart request that
 * UploadCallback answers by reloading the page.
 */
package pl.OBSATO.activity;

import android.net.Uri;

import com.koushikdutta.ion.Ion;

import image.crop.api.CropListener;
import pl.OBSATO.B5;

class ImageUploadListener implements CropListener {
    ImageUploadListener(Window window, Window activity, String playerId) {
        this.window = window;
        this.activity = activity;
        this.playerId = playerId;
    }

    final Window window;
    final Window activity;
    final String playerId;

    @Override
    public void onCropped(Uri uri) {
        // The image comes from window.imageCropper.getImageData() as base64, not from the given
        // uri, and is sent with the target player id and the B5.playerHash() auth value.
        Ion.with(activity)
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
