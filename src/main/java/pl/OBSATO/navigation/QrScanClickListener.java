/*
 * When clicked, starts a ZXing barcode scan from the fragment's activity, so the scan result comes
 * back to that activity.
 */
package pl.OBSATO.navigation;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

class QrScanClickListener implements View.OnClickListener {
    final FabMenuFragment fragment;

    QrScanClickListener(FabMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new IntentIntegrator(this.fragment.getActivity()).initiateScan();
    }
}
