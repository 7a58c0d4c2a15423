package pl.OBSATO.navigation;

import android.view.View;

class QrScanClickListener implements View.OnClickListener {
    final FabMenuFragment fragment;

    QrScanClickListener(FabMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A new helper is built on every click, and nothing is kept between scans.
        new c.b.d.e.a.a_2(this.fragment.f()).d();
    }
}
