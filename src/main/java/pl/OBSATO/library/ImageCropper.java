/*
 * Runs one pick-and-crop round. start opens an image chooser; below API 33 it may first ask for
 * storage read permission. The host activity must route its permission and activity results to the
 * two callback methods. onActivityResult then decodes, crops and scales the image, keeps it for
 * getImageData, writes it to cropped.jpg in the cache and calls the listener.
 */
package pl.OBSATO.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import image.crop.api.CropListener;

/**
 * Picks an image, crops its centre to the aspect ratio, scales it to the output size and keeps it
 * as a base64 JPEG.
 */
public class ImageCropper {
    public static final int PICK_REQUEST_CODE = 2001;
    public static final int PERMISSION_REQUEST_CODE = 2002;

    private final Activity activity;
    private final CropListener listener;
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Defaults to 0. setOutputSize must be called before a pick, because scaling to 0 throws and
     * the crop is dropped.
     */
    private int outputWidth;
    private int outputHeight;
    private String title;
    /**
     * Updated before the cache file is written, so a failed write still changes it while the
     * listener is not called.
     */
    private String imageData;

    /** Every caller passes a null fragment: the picker's result goes to the activity. */
    public ImageCropper(Activity activity, Fragment fragment, CropListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageData() {
        return this.imageData;
    }

    public void start(boolean askPermission) {
        // When askPermission is true and the permission is missing, the request is made and start
        // returns. onRequestPermissionsResult restarts it with false only once the permission is
        // granted.
        if (askPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return;
        }
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title);
        activity.startActivityForResult(chooser, PICK_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(false);
        }
    }

    /**
     * Takes the result code first and the request code second. Another request code, a cancel or
     * an empty result is ignored.
     */
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            // The largest centred part of the picture with the aspect ratio.
            int width = picked.getWidth();
            // Example: a 4000x3000 picture at 1:1 first gets height 4000, which is too tall, so
            // the crop becomes 3000x3000 offset 500 from the left. A 1000x1000 picture at 16:9
            // gives 1000x562 offset 219 from the top.
            int height = width * aspectY / aspectX;
            if (height > picked.getHeight()) {
                height = picked.getHeight();
                width = height * aspectX / aspectY;
            }
            Bitmap cropped = Bitmap.createBitmap(picked, (picked.getWidth() - width) / 2, (picked.getHeight() - height) / 2, width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // JPEG at quality 90; the same bytes feed both the base64 string and the file.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            imageData = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
            // The file name is fixed, so each crop overwrites the previous one.
            File file = new File(activity.getCacheDir(), "cropped.jpg");
            FileOutputStream out = new FileOutputStream(file);
            out.write(jpeg.toByteArray());
            out.close();
            listener.onCropped(Uri.fromFile(file));
        } catch (Exception e) {
            // Any failure, such as a null bitmap from an unreadable image, a zero aspect or output
            // size, or an IO error, is only printed, and the listener is not called.
            e.printStackTrace();
        }
    }
}
