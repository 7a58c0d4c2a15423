/*
 * Opens qr_scanned.html with the scanned code URL-encoded, so characters such as "&" or spaces
 * stay inside the qr parameter.
 */
package pl.OBSATO.activity;

import java.net.URLEncoder;

class QrScanResultRunnable implements Runnable {
    final String qrCode;
    final Main activity;

    QrScanResultRunnable(Main activity, String qrCode) {
        this.activity = activity;
        this.qrCode = qrCode;
    }

    @Override
    public void run() {
        this.activity.openPage("qr_scanned.html?qr=" + URLEncoder.encode(this.qrCode));
    }
}
