/*
 * Opens the League screen for the round's league, taking its id and name from the round activity's
 * own intent extras.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.MenuItem;

class LeagueRoundMenuListener implements MenuItem.OnMenuItemClickListener {
    LeagueRoundMenuListener(LeagueRound leagueRoundActivity) {
        round = leagueRoundActivity;
    }

    final LeagueRound round;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent i = new Intent(round.getApplicationContext(), League.class);
        i.putExtra("id", round.getIntent().getStringExtra("league_id"));
        i.putExtra("name", round.getIntent().getStringExtra("league_name"));
        round.startActivity(i);
        // Returning false leaves the menu item click for any other handlers too.
        return false;
    }
}
