/*
 * Hosts a player-search WebFragment. When the page's activity is Main, it adds an always-visible
 * search icon, then styles, wires and opens Main's playerSearchView right away. Submitted queries
 * go to PlayerSearchQueryListener, which reloads this fragment's page with a players.html search
 * URL.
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

public class PlayerSearchFragment extends WebHostFragment {
    public PlayerSearchFragment() {
    }

    public PlayerSearchFragment(WebFragment page) {
        this.page = page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stays null when there is no page or no activity, and then nothing is added or opened.
        Main main = null;
        if (this.page != null && this.page.activity != null) {
            // The cast throws ClassCastException if the activity is not Main.
            main = (Main) this.page.activity;
        }
        if (main != null) {
            MenuItem mSearch = main.addMenuItem(getString(R.string.search));
            mSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            Drawable mSearchIcon = new IconicsDrawable(main)
                    .icon(FontAwesome.Icon.faw_search)
                    .color(Color.WHITE)
                    .sizeDp(24);
            mSearch.setIcon(mSearchIcon);
            // Unlike the club screen, the search view is configured here in onCreate rather than
            // on tap, and it is playerSearchView, not searchView.
            mSearch.setOnMenuItemClickListener(new SearchMenuItemListener(this, main));
            main.playerSearchView.adjustTintAlpha(0.8f);
            main.playerSearchView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            main.playerSearchView.setSearchViewListener(new SearchViewListener(this, main));
            main.playerSearchView.setOnItemClickListener(new SearchSuggestionClickListener(this, main));
            main.playerSearchView.setOnQueryTextListener(new PlayerSearchQueryListener(this));
            // Opens the search as soon as this fragment is created, so the user starts in the
            // search field.
            main.playerSearchView.openSearch();
        }
    }
}
