/*
 * Callback interface that ImageCropper reports each finished crop to.
 */
package image.crop.api;

import android.net.Uri;

/**
 * Told when an image has been picked and cropped; uri names the cropped JPEG file.
 */
public interface CropListener {
    void onCropped(Uri uri);
}
