/*
 * Opens the league ranking in a landscape Window whose title joins the league name with the
 * localized ranking label.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.View;

import pl.OBSATO.R;

class LeagueRankingClickListener implements View.OnClickListener {
    LeagueRankingClickListener(League leagueActivity) {
        this.league = leagueActivity;
    }

    final League league;

    @Override
    public void onClick(View v) {
        Intent i = new Intent(league.getApplicationContext(), WindowLandscape.class);
        // For leagueId 7 the url is "league/ranking.html?l_id=7&landscape", and the orientation
        // extra makes Window lock landscape.
        i.putExtra("url", "league/ranking.html" + "?l_id=" + league.leagueId + "&landscape");
        i.putExtra("title", league.getIntent().getStringExtra("name") + " - " + league.getString(R.string.ranking));
        i.putExtra("color", "#ed1c24");
        i.putExtra("orientation", "landscape");
        league.startActivity(i);
    }
}
