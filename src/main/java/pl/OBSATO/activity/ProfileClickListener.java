/*
 * A logged-in user (user_id above 0) gets the profile page and anyone else gets the login view;
 * either way the navigation drawer is closed afterwards.
 */
package pl.OBSATO.activity;

import android.view.View;

import androidx.core.view.GravityCompat;

import pl.OBSATO.B5;
import pl.OBSATO.R;

class ProfileClickListener implements View.OnClickListener {
    final Main main;

    ProfileClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (B5.getIntPref("user_id") > 0) {
            this.main.openPage("index.php?action=player/profil");
        } else {
            this.main.displayView(R.id.nav_login, true);
        }
        this.main.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
