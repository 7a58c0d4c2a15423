package pl.OBSATO.navigation;

import android.view.View;
import android.widget.AdapterView;

class ClubItemClickListener implements AdapterView.OnItemClickListener {
    final ClubMenuClickListener club;

    ClubItemClickListener(ClubMenuClickListener club) {
        this.club = club;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row's text is read back from searchView and handed straight to searchView.setQuery
        // with true.
        String item = this.club.main.searchView.getSuggestionAtPosition(position);
        this.club.main.searchView.setQuery(item, true);
    }
}
