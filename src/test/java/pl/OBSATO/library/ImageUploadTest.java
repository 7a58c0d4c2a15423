/*
 * Robolectric tests of picture upload from a page: a JsBridge upload action starts an image
 * cropper, which asks for a picture through a chooser started for a result. The test answers that
 * request with a generated PNG that is red except for a green area where the crop must fall, then
 * waits until the page is reloaded with the upload's answer. upload() then checks the server kept
 * exactly one file of the expected size whose corners are green, which shows the crop took only
 * the green area. The uploads folder is emptied before each test so earlier files can't match.
 */
package pl.OBSATO.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.webview.ResourceIds;
import app.webview.WebFragment;
import pl.OBSATO.AppTestBase;
import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Window;
import pl.OBSATO.adapter.JsBridge;

/**
 * Native graphics make drawing, PNG encoding and decoding produce real pixels, which the colour
 * checks depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploadTest extends AppTestBase {
    @Before
    public void emptyUploads() {
        JsBridge.currentWindow = null;
        File[] old = server.uploads.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which is treated as
        // nothing to delete.
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
    }

    /** A red w x h picture, green where the crop should fall. */
    static Uri picture(Activity a, int w, int h, Rect crop) throws Exception {
        // clipRect limits drawColor to crop, so e.g. a 600 x 300 picture with Rect(150, 0, 450,
        // 300) is red with a centred 300 x 300 green square.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        c.clipRect(crop);
        c.drawColor(Color.GREEN);
        // The same file name is reused, so each call overwrites the last picture.
        File f = new File(a.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the picker the cropper started, as the system would. */
    static void pick(Activity a, int result, Uri picked) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageCropper.PICK_REQUEST_CODE, started.requestCode);
        Intent get = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", get.getAction() + " " + get.getType());
        shadowOf(a).receiveResult(started.intent, result, picked == null ? null : new Intent().setData(picked));
    }

    /** The one upload the server kept, all green, of the given size. */
    Bitmap upload(String prefix, int w, int h) throws Exception {
        // Only files with this prefix count, and exactly one must exist.
        File[] files = server.uploads.listFiles((d, n) -> n.startsWith(prefix));
        assertEquals(1, files.length);
        Bitmap b = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        // All four corners must be green, with green above 200 and red below 60 to allow for
        // colours blended when scaling; a red corner means the crop reached outside the green
        // area, and the pixel's hex value labels the failure.
        for (int[] p : new int[][]{{0, 0}, {w - 1, 0}, {0, h - 1}, {w - 1, h - 1}}) {
            int px = b.getPixel(p[0], p[1]);
            assertTrue(Integer.toHexString(px), Color.green(px) > 200 && Color.red(px) < 60);
        }
        return b;
    }

    @Test
    public void avatarIsCroppedSquareUploadedAndTheProfileReopens() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        JsBridge app = (JsBridge) WebFragment.sharedObject;
        app.action("uploadProfilePicture");
        // Cancelled first, so the same action is then run again with a picture.
        pick(main, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(url(main).contains("m5/home.html"));    // nothing cropped, no loading page
        app.action("uploadProfilePicture");
        // The centred 300 x 300 green square is the square the crop takes, and it is stored at 280
        // x 280.
        pick(main, Activity.RESULT_OK, picture(main, 600, 300, new Rect(150, 0, 450, 300)));
        waitFor(() -> url(main).contains("m5/index.php?action=player/profil&"));
        upload("profil-", 280, 280);
    }

    @Test
    public void sparringPhotoIsCroppedWideAndTheSparringReopens() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((JsBridge) WebFragment.sharedObject).action("uploadSparringPicture", "77");
        // The green band is 300 x 157 centred in 300 x 600 ((600 - 157) / 2 is about 221); its
        // ratio, about 1.91, matches the 900 x 472 output, so a centred wide crop lies wholly
        // inside it.
        pick(main, Activity.RESULT_OK, picture(main, 300, 600, new Rect(0, 221, 300, 378)));
        waitFor(() -> url(main).contains("m5/sparing.html?uploadedPhoto=77&"));
        upload("sparring-77-", 900, 472);
    }

    @Test
    public void playerPhotoFromAWindowIsUploadedForThatPlayer() throws Exception {
        Window window = Robolectric.buildActivity(Window.class, in(Window.class, "url", "player/photo.html", "title", "Foto", "color", "")).setup().get();
        WebView page = window.findViewById(ResourceIds.webView);
        page.loadUrl("about:blank");    // the upload's answer loads the page again
        // The bridge is tied to the Window, so the picker starts there and the upload is named for
        // player 102.
        new JsBridge(window).action("uploadPlayerPicture", "102");
        // An all-green picture makes any square crop green, so only the 280 x 280 size and the
        // player in the file name are tested.
        pick(window, Activity.RESULT_OK, picture(window, 400, 400, new Rect(0, 0, 400, 400)));
        waitFor(() -> url(window).contains("m5/player/photo.html?"));
        upload("profil-102-", 280, 280);
    }
}
