/*
 * Turns a submitted club search into a new URL for the club page and reloads that page; typing
 * without submitting does nothing.
 */
package pl.OBSATO.navigation;

import java.net.URLEncoder;

import pl.OBSATO.B5;
import pl.iwaniec.searchview.SearchView;

class ClubQueryListener implements SearchView.OnQueryTextListener {
    final ClubMenuClickListener club;

    ClubQueryListener(ClubMenuClickListener club) {
        this.club = club;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // setUrl returns the WebFragment, so reload runs on that same page. Example: with user_id
        // 42 and query "city park", B5.buildUrl receives clubs.html?u_id=42&query=city+park.
        club.clubFragment.page.setUrl(B5.buildUrl("clubs.html?u_id=" + B5.getIntPref("user_id") + "&query=" + URLEncoder.encode(query))).reload();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
