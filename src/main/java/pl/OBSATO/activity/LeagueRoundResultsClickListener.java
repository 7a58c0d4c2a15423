/*
 * Opens the round's results page in WindowLandscape. The url comes from the round id, and the
 * title joins the league_name extra and the round name.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.View;

class LeagueRoundResultsClickListener implements View.OnClickListener {
    LeagueRoundResultsClickListener(LeagueRound leagueRoundActivity, String roundTitle) {
        round = leagueRoundActivity;
        roundName = roundTitle;
    }

    final LeagueRound round;

    final String roundName;

    /**
     * The round name is fixed at construction. The title reads "<league_name extra> - <round
     * name>".
     */
    @Override
    public void onClick(View view) {
        Intent i = new Intent(round.getApplicationContext(), WindowLandscape.class);
        // For a roundId of 7, this gives "league/roundResults.html?lr_id=7&landscape", which
        // Window passes to B5.buildUrl.
        i.putExtra("url", "league/roundResults.html" + "?lr_id=" + round.roundId + "&landscape");
        i.putExtra("title", round.getIntent().getStringExtra("league_name") + " - " + roundName);
        i.putExtra("color", "#ed1c24");
        i.putExtra("orientation", "landscape");
        round.startActivity(i);
    }
}
