/*
 * Positive-button handler for the location dialog. It asks for fine and coarse location with
 * request code 2, the same code WebFragment.requestLocation uses.
 */
package app.webview;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionClickListener implements DialogInterface.OnClickListener {
    final WebFragment fragment;

    PermissionClickListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        ActivityCompat.requestPermissions(this.fragment.activity, permissions, 2);
    }
}
