/*
 * Hosts one web page in a toolbar screen set up from intent extras: url, title, colour and
 * orientation. A title of "modal" turns it into a fullscreen page with no toolbar, back key or
 * zoom. The window registers itself as JsBridge.currentWindow for its lifetime and can crop and
 * upload a player image, with ImageUploadListener and UploadCallback reloading the page
 * afterwards.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.webview.WebFragment;
import pl.OBSATO.B5;
import pl.OBSATO.R;
import pl.OBSATO.adapter.JsBridge;
import pl.OBSATO.library.ImageCropper;

public class Window extends AppCompatActivity {

    /**
     * Set from a "modal" title; once set, the back key is ignored and zoom stays off.
     */
    private boolean isModal = false;
    /**
     * Created by startImageCrop; permission results are forwarded to it only once it exists.
     */
    ImageCropper imageCropper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageCropper.onActivityResult(resultCode, requestCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Every menu item counts as handled, but only the home arrow closes the window.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isModal)
            return;
        // Back first walks the web page's own history and leaves the window only when there is
        // none.
        if (fragment != null && fragment.canGoBack())
            fragment.goBack();
        else
            super.onBackPressed();
    }

    private final Handler handler = new Handler();

    private final Runnable hideUiRunnable = new WindowFullscreenRunnable(this);

    View fragmentContainer;

    private WebFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the framework from restoring saved state; a recreated window hands
        // its state to B5.restartWithTab and stops before building any views.
        super.onCreate(null);

        if (savedInstanceState != null) {
            B5.restartWithTab(this, savedInstanceState);
            return;
        }

        setContentView(R.layout.activity_window);
        fragmentContainer = findViewById(R.id.ll4fragment);

        // Only "landscape", "portrait" and "auto" change the orientation; any other value, e.g. an
        // empty string, leaves it as it is, and a missing extra locks portrait.
        if (getIntent().hasExtra("orientation")) {
            if (getIntent().getStringExtra("orientation").equals("landscape"))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getIntent().getStringExtra("orientation").equals("portrait"))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (getIntent().getStringExtra("orientation").equals("auto"))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        int color = getResources().getColor(R.color.colorAccent);
        // An empty color extra keeps colorAccent; otherwise Color.parseColor reads it, e.g.
        // "#ed1c24", and it colours both the toolbar and the status bar.
        if (getIntent().getStringExtra("color").length() > 0)
            color = Color.parseColor(getIntent().getStringExtra("color"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0f);

        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        String title = getIntent().getStringExtra("title");
        if (title.equals("modal")) {
            isModal = true;
            // Fullscreen is applied 100 ms later by WindowFullscreenRunnable, which uses
            // fragmentContainer set above.
            handler.postDelayed(hideUiRunnable, 100);
            title = "";
        }

        // Only the most recently created Window stays registered with the bridge, until it is destroyed.
        JsBridge.currentWindow = this;

        // An empty title, including the cleared modal title, hides the toolbar completely.
        if (title.length() == 0)
            toolbar.setVisibility(View.GONE);
        else
            setTitle(title);

        toolbar.setBackgroundDrawable(new ColorDrawable(color));
        toolbar.setTitleTextColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.view.Window window = getWindow();

            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(color);
        }

        // The url extra is relative, e.g. "tournament/bracket.html?t_id=5", and B5.buildUrl turns
        // it into the full page address.
        String url = B5.buildUrl(getIntent().getStringExtra("url"));

        fragment = new WebFragment(this).setUrl(url).setNestedScrolling(false);
        if (!isModal)
            fragment.enableZoom();

        getIntent().hasExtra("zoom");

        // A failure while attaching the fragment is ignored, leaving the window without a page.
        try {
            FrameLayout container = findViewById(R.id.ll4fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment != null)
                transaction.replace(container.getId(), fragment);
            transaction.commit();
        }
        catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer Window has taken the slot since.
        if (JsBridge.currentWindow == this)
            JsBridge.currentWindow = null;
        super.onDestroy();
    }

    public void startImageCrop(String forPlayer) {
        // Uploads go to the given player; the crop is square and scaled to 280 by 280 pixels.
        imageCropper = new ImageCropper(this, null, new ImageUploadListener(this, this, forPlayer));
        imageCropper.setAspectRatio(1, 1);
        imageCropper.setOutputSize(280, 280);
        imageCropper.setTitle(getString(R.string.crop_image));
        imageCropper.start(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imageCropper == null) return;
        imageCropper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Called by UploadCallback after an upload, whether it succeeded or failed.
     */
    final void reloadPage() {
        fragment.reload();
    }
}
