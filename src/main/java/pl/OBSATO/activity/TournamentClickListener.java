/*
 * Opens the tournament's bracket or schedule in a separate window, chosen by the pager page that
 * is showing.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.View;

class TournamentClickListener implements View.OnClickListener {
    TournamentClickListener(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    @Override
    public void onClick(View view) {
        Intent i = null;
        // On page 3 the bracket opens in Window with an empty orientation extra, which matches
        // none of Window's cases and leaves orientation unchanged.
        if (tournament.pager.getCurrentItem() == 3) {
            i = new Intent(tournament.getApplicationContext(), Window.class);
            i.putExtra("url", "tournament/bracket.html" + "?t_id=" + tournament.id);
            i.putExtra("orientation", "");
        }
        else {
            // Every other page opens the schedule in WindowLandscape, locked landscape; for id 5
            // the url is "tournament/schedule.html?t_id=5".
            i = new Intent(tournament.getApplicationContext(), WindowLandscape.class);
            i.putExtra("url", "tournament/schedule.html" + "?t_id=" + tournament.id);
            i.putExtra("orientation", "landscape");
        }
        i.putExtra("title", tournament.name);
        i.putExtra("color", tournament.color);
        i.putExtra("zoom", "");
        tournament.startActivity(i);
    }
}
