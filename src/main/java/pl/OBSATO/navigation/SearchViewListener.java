package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;
import pl.iwaniec.searchview.SearchView;

/**
 * onSearchViewClosed() hides the player search view, and onSearchViewOpened() shows it again with its hint and voice prompt texts.
 */
class SearchViewListener implements SearchView.SearchViewListener {
    final PlayerSearchFragment fragment;
    final Main main;

    SearchViewListener(PlayerSearchFragment fragment, Main main) {
        this.fragment = fragment;
        this.main = main;
    }

    @Override
    public void onSearchViewClosed() {
        this.main.playerSearchView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchViewOpened() {
        this.main.playerSearchView.setVisibility(View.VISIBLE);
        this.main.playerSearchView.setHint(fragment.getString(R.string.search_start));
        this.main.playerSearchView.setVoiceHintPrompt(fragment.getString(R.string.say_something));
    }
}
