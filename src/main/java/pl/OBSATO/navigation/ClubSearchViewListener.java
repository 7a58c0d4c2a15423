package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;
import pl.iwaniec.searchview.SearchView;

class ClubSearchViewListener implements SearchView.SearchViewListener {
    final ClubMenuClickListener club;

    ClubSearchViewListener(ClubMenuClickListener club) {
        this.club = club;
    }

    /**
     * Works on main.searchView, not playerSearchView. The hint and voice prompt are reloaded from
     * clubFragment's strings each time onSearchViewOpened runs.
     */
    @Override
    public void onSearchViewClosed() {
        club.main.searchView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchViewOpened() {
        club.main.searchView.setVisibility(View.VISIBLE);
        club.main.searchView.setHint(club.clubFragment.getString(R.string.search_start));
        club.main.searchView.setVoiceHintPrompt(club.clubFragment.getString(R.string.say_name_of_the_club_or_town));
    }
}
