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
     * clubFragment's strings each time b runs.
     */
    @Override
    public void a() {
        club.main.searchView.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        club.main.searchView.setVisibility(View.VISIBLE);
        club.main.searchView.setHint(club.clubFragment.a(R.string.search_start));
        club.main.searchView.setVoiceHintPrompt(club.clubFragment.a(R.string.say_name_of_the_club_or_town));
    }
}
