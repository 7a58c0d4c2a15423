/*
 * Web-page fragment that fills the activity's floating action menu (view id wvfam) with four
 * shortcut buttons: new sparring, find player, stopwatch and QR scan. The first three buttons go
 * through Main.displayView, and the QR button starts a ZXing scan. A FabMenuPageListener is
 * attached to the page as its scroll listener. The menu button starts hidden, and a
 * FabMenuRunnable is posted one second later.
 */
package pl.OBSATO.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import app.webview.WebFragment;
import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

public class FabMenuFragment extends WebHostFragment {
    FloatingActionMenu fabMenu;
    Main main;

    /**
     * No-argument constructor for the framework's recreation; main and page stay unset on this
     * path.
     */
    public FabMenuFragment() {
    }

    public FabMenuFragment(Main main, WebFragment page) {
        this.main = main;
        this.page = page;
        // The page attaches its scroll listener when its view is built, before onActivityCreated.
        if (page != null) page.setScrollListener(new FabMenuPageListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu belongs to the activity's layout, not the fragment's, and when it is absent
        // none of the setup below runs.
        this.fabMenu = requireActivity().findViewById(R.id.wvfam);
        if (this.fabMenu != null) {
            if (this.page != null) {
                // Attached again here so the page is tied to this fragment even when it was not
                // available at construction.
                this.page.setScrollListener(new FabMenuPageListener(this));
            }
            // Clearing first stops buttons from piling up when this fragment is created again over
            // the same shared menu.
            this.fabMenu.removeAllMenuButtons();
            this.fabMenu.setVisibility(View.VISIBLE);
            // Hidden with no animation; the runnable posted next runs after 1000 ms.
            this.fabMenu.hideMenuButton(false);
            new Handler().postDelayed(new FabMenuRunnable(this), 1000);
            this.fabMenu.setClosedOnTouchOutside(true);
            // The four buttons share one style: a 24dp white icon, colorPrimaryDark normally and
            // colorPrimary when pressed; only the icon, label and click listener differ.
            FloatingActionButton addRandomSparingFab = new FloatingActionButton(getContext());
            IconicsDrawable addRandomSparingIcon = new IconicsDrawable(getContext());
            addRandomSparingIcon.icon(FontAwesome.Icon.faw_handshake_o);
            addRandomSparingIcon.color(Color.WHITE);
            addRandomSparingIcon.sizeDp(24);
            addRandomSparingFab.setImageDrawable(addRandomSparingIcon);
            addRandomSparingFab.setLabelText(getString(R.string.nav_sparing));
            addRandomSparingFab.setColorNormalResId(R.color.colorPrimaryDark);
            addRandomSparingFab.setColorPressedResId(R.color.colorPrimary);
            addRandomSparingFab.setOnClickListener(new SparingAddClickListener(this));
            this.fabMenu.addMenuButton(addRandomSparingFab);
            FloatingActionButton findPlayerFab = new FloatingActionButton(getContext());
            IconicsDrawable findPlayerIcon = new IconicsDrawable(getContext());
            findPlayerIcon.icon(FontAwesome.Icon.faw_user);
            findPlayerIcon.color(Color.WHITE);
            findPlayerIcon.sizeDp(24);
            findPlayerFab.setImageDrawable(findPlayerIcon);
            findPlayerFab.setLabelText(getString(R.string.find_player));
            findPlayerFab.setColorNormalResId(R.color.colorPrimaryDark);
            findPlayerFab.setColorPressedResId(R.color.colorPrimary);
            findPlayerFab.setOnClickListener(new FindPlayerClickListener(this));
            this.fabMenu.addMenuButton(findPlayerFab);
            FloatingActionButton timerFab = new FloatingActionButton(getContext());
            IconicsDrawable timerIcon = new IconicsDrawable(getContext());
            timerIcon.icon(FontAwesome.Icon.faw_clock_o);
            timerIcon.color(Color.WHITE);
            timerIcon.sizeDp(24);
            timerFab.setImageDrawable(timerIcon);
            timerFab.setLabelText(getString(R.string.fab_stopwatch));
            timerFab.setColorNormalResId(R.color.colorPrimaryDark);
            timerFab.setColorPressedResId(R.color.colorPrimary);
            timerFab.setOnClickListener(new TimerClickListener(this));
            this.fabMenu.addMenuButton(timerFab);
            FloatingActionButton scanFab = new FloatingActionButton(getContext());
            IconicsDrawable scanNewQrIcon = new IconicsDrawable(getContext());
            scanNewQrIcon.icon(FontAwesome.Icon.faw_qrcode);
            scanNewQrIcon.color(Color.WHITE);
            scanNewQrIcon.sizeDp(24);
            scanFab.setImageDrawable(scanNewQrIcon);
            scanFab.setLabelText(getString(R.string.fab_scanQrCode));
            scanFab.setColorNormalResId(R.color.colorPrimaryDark);
            scanFab.setColorPressedResId(R.color.colorPrimary);
            scanFab.setOnClickListener(new QrScanClickListener(this));
            this.fabMenu.addMenuButton(scanFab);
        }
    }
}
