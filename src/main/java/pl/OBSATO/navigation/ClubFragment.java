/*
 * Hosts a club-list WebFragment. When the page's activity is Main, it turns on GPS for that page
 * and adds an always-visible search icon to Main's menu. The search view is configured only when
 * that icon is tapped, through ClubMenuClickListener, and submitted queries reload this fragment's
 * page.
 */
package pl.OBSATO.navigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import app.webview.WebFragment;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

public class ClubFragment extends WebHostFragment {
    /**
     * Assigned 2 in the static block when the class loads; since it is public and static, every
     * instance shares it.
     */
    public static int locationRequestCode;

    public ClubFragment() {
    }

    public ClubFragment(WebFragment page) {
        this.page = page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stays null when there is no page or the page has no activity, and then no menu item is
        // added.
        Main main = null;
        if (this.page != null) {
            // GPS is enabled whenever a page exists, even if its activity is null.
            this.page.enableGps();
            if (this.page.activity != null) {
                // The cast throws ClassCastException if the page's activity is not Main.
                main = (Main) this.page.activity;
            }
        }
        if (main != null) {
            MenuItem mSearch = main.addMenuItem(getString(R.string.search));
            mSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            Drawable mSearchIcon = new IconicsDrawable(main)
                    .icon(FontAwesome.Icon.faw_search)
                    .color(Color.WHITE)
                    .sizeDp(24);
            mSearch.setIcon(mSearchIcon);
            mSearch.setOnMenuItemClickListener(new ClubMenuClickListener(this, main));
        }
    }

    static {
        ClubFragment.locationRequestCode = 2;
    }
}
