package pl.OBSATO.navigation;

import android.view.View;

import pl.OBSATO.R;
import pl.OBSATO.activity.Main;
import pl.iwaniec.searchview.SearchView;

/**
 * a() hides the player search view, and b() shows it again with its hint and voice prompt texts.
 */
class SearchViewListener implements SearchView.c_2 {
    final PlayerSearchFragment helper;
    final Main main;

    SearchViewListener(PlayerSearchFragment helper, Main main) {
        this.helper = helper;
        this.main = main;
    }

    @Override
    public void a() {
        this.main.playerSearchView.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        this.main.playerSearchView.setVisibility(View.VISIBLE);
        this.main.playerSearchView.setHint(helper.a(R.string.search_start));
        this.main.playerSearchView.setVoiceHintPrompt(helper.a(R.string.say_something));
    }
}
