package app.webview;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionClickListener implements DialogInterface.OnClickListener {
    final WebFragment fragment;

    PermissionClickListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        WebFragment webFragment = this.fragment;
        ActivityCompat.requestPermissions(webFragment.activity, strArr, 2);
    }
}
