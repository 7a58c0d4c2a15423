package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;
import pl.iwaniec.searchview.SearchView;

/**
 * a() hides the player search view, and b() shows it again with its hint and voice prompt texts.
 */
class SearchViewListener implements SearchView.SearchViewListener {
    final PlayerSearchFragment helper;
    final Main main;

    SearchViewListener(PlayerSearchFragment helper, Main main) {
        this.helper = helper;
        this.main = main;
    }

    @Override
    public void onSearchViewClosed() {
        this.main.playerSearchView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchViewOpened() {
        this.main.playerSearchView.setVisibility(View.VISIBLE);
        this.main.playerSearchView.setHint(helper.getString(R.string.search_start));
        this.main.playerSearchView.setVoiceHintPrompt(helper.getString(R.string.say_something));
    }
}
