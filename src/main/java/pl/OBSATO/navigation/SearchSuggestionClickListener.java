/*
 * When a suggestion is tapped, reads its text by position from Main's player search view and
 * passes it back as the query, with the flag true.
 */
package pl.OBSATO.navigation;

import android.view.View;
import android.widget.AdapterView;

import pl.OBSATO.activity.Main;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    final PlayerSearchFragment fragment;
    final Main main;

    SearchSuggestionClickListener(PlayerSearchFragment fragment, Main main) {
        this.fragment = fragment;
        this.main = main;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String selection = this.main.playerSearchView.getSuggestionAtPosition(position);
        this.main.playerSearchView.setQuery(selection, true);
    }
}
