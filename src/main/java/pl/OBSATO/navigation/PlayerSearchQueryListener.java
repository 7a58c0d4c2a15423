/*
 * Turns a submitted player search into a players.html URL on the fragment's page and reloads it;
 * text changes are ignored.
 */
package pl.OBSATO.navigation;

import java.net.URLEncoder;

import pl.OBSATO.B5;
import pl.iwaniec.searchview.SearchView;

class PlayerSearchQueryListener implements SearchView.OnQueryTextListener {
    final PlayerSearchFragment fragment;

    PlayerSearchQueryListener(PlayerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // setUrl returns the page, so reload acts on it. Example: with user_id 42 and query "jan
        // k", B5.buildUrl receives players.html?u_id=42&query=jan+k.
        fragment.page.setUrl(B5.buildUrl("players.html?u_id=" + B5.getIntPref("user_id") + "&query=" + URLEncoder.encode(query))).reload();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
