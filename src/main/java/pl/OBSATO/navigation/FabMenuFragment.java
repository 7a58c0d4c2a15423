package pl.OBSATO.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import c.d.a.a_2;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

/**
 * Web page fragment that adds a floating menu with four buttons: sparring, find player, stopwatch
 * and QR scan.
 */
public class FabMenuFragment extends WebFragment {
    FloatingActionMenu fabMenu;
    Main main;

    /**
     * The no-arg form leaves main and page null, so the click listeners then have no Main to call.
     */
    public FabMenuFragment() {
    }

    public FabMenuFragment(Main main, e.a.a.p page) {
        this.main = main;
        this.page = page;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        this.fabMenu = (FloatingActionMenu) ua().findViewById(R.id.wvfam);
        // The menu view comes from the activity layout, and without it no buttons are built.
        if (this.fabMenu != null) {
            // page is optional, and the page listener is attached only when it is present.
            if (this.page != null) {
                this.page.a(new FabMenuPageListener(this));
            }
            this.fabMenu.c();
            this.fabMenu.setVisibility(View.VISIBLE);
            this.fabMenu.b(false);
            // FabMenuRunnable runs once, 1000 ms after setup, on the thread that created this
            // Handler.
            new Handler().postDelayed(new FabMenuRunnable(this), 1000);
            this.fabMenu.setClosedOnTouchOutside(true);
            FloatingActionButton addRandomSparingFab = new FloatingActionButton(m());
            a_2 addRandomSparingIcon = new a_2(m());
            addRandomSparingIcon.a(FontAwesome.Icon.faw_handshake_o);
            addRandomSparingIcon.c(-1);
            addRandomSparingIcon.k(24);
            addRandomSparingFab.setImageDrawable(addRandomSparingIcon);
            addRandomSparingFab.setLabelText(a(R.string.nav_sparing));
            addRandomSparingFab.setColorNormalResId(R.color.colorPrimaryDark);
            addRandomSparingFab.setColorPressedResId(R.color.colorPrimary);
            addRandomSparingFab.setOnClickListener(new SparingAddClickListener(this));
            this.fabMenu.a(addRandomSparingFab);
            FloatingActionButton findPlayerFab = new FloatingActionButton(m());
            a_2 findPlayerIcon = new a_2(m());
            findPlayerIcon.a(FontAwesome.Icon.faw_user);
            findPlayerIcon.c(-1);
            findPlayerIcon.k(24);
            findPlayerFab.setImageDrawable(findPlayerIcon);
            findPlayerFab.setLabelText(a(R.string.find_player));
            findPlayerFab.setColorNormalResId(R.color.colorPrimaryDark);
            findPlayerFab.setColorPressedResId(R.color.colorPrimary);
            findPlayerFab.setOnClickListener(new FindPlayerClickListener(this));
            this.fabMenu.a(findPlayerFab);
            // Despite its name, scanFab is the stopwatch button and timerFab below is the QR
            // button.
            FloatingActionButton scanFab = new FloatingActionButton(m());
            a_2 timerIcon = new a_2(m());
            timerIcon.a(FontAwesome.Icon.faw_clock_o);
            timerIcon.c(-1);
            timerIcon.k(24);
            scanFab.setImageDrawable(timerIcon);
            scanFab.setLabelText(a(R.string.fab_stopwatch));
            scanFab.setColorNormalResId(R.color.colorPrimaryDark);
            scanFab.setColorPressedResId(R.color.colorPrimary);
            scanFab.setOnClickListener(new TimerClickListener(this));
            this.fabMenu.a(scanFab);
            FloatingActionButton timerFab = new FloatingActionButton(m());
            a_2 scanNewQrIcon = new a_2(m());
            scanNewQrIcon.a(FontAwesome.Icon.faw_qrcode);
            scanNewQrIcon.c(-1);
            scanNewQrIcon.k(24);
            timerFab.setImageDrawable(scanNewQrIcon);
            timerFab.setLabelText(a(R.string.fab_scanQrCode));
            timerFab.setColorNormalResId(R.color.colorPrimaryDark);
            timerFab.setColorPressedResId(R.color.colorPrimary);
            timerFab.setOnClickListener(new QrScanClickListener(this));
            this.fabMenu.a(timerFab);
        }
    }
}
