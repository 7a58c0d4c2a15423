package pl.OBSATO.navigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;

public class ClubFragment extends WebHostFragment {
    public static int defaultShowAction;

    public ClubFragment() {
    }

    public ClubFragment(app.webview.WebFragment page) {
        this.page = page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        app.webview.WebFragment webFragment = this.page;
        Main main = null;
        // GPS is enabled whenever a page exists, even if its activity is null and no menu item is
        // added.
        if (webFragment != null) {
            webFragment.enableGps();
            // The activity must be a Main, or the cast fails.
            if (this.page.activity != null) {
                main = (Main) this.page.activity;
            }
        }
        if (main != null) {
            MenuItem mSearch = main.addMenuItem(getString(R.string.search));
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, the same value as defaultShowAction.
            mSearch.setShowAsAction(2);
            Drawable mSearchIcon = new com.mikepenz.iconics.IconicsDrawable(main)
                    .icon(FontAwesome.Icon.faw_search)
                    .color(Color.WHITE)
                    .sizeDp(24);
            mSearch.setIcon(mSearchIcon);
            mSearch.setOnMenuItemClickListener(new ClubMenuClickListener(this, main));
        }
    }

    static {
        ClubFragment.defaultShowAction = 2;
    }
}
