/*
 * Moves the tournament pager to a selected tab and shows the floating button only for pages past
 * index 2.
 */
package pl.OBSATO.activity;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class TournamentTabListener implements MaterialTabListener {
    TournamentTabListener(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    @Override
    public void onTabSelected(MaterialTab tab) {
        try {
            // Selecting the page already shown changes nothing, so the pager is not moved or the
            // button toggled again.
            if (tournament.pager.getCurrentItem() != tab.getPosition()) {
                // The button rule reads the pager after the move, e.g. landing on page 3 shows it
                // and page 1 hides it.
                tournament.pager.setCurrentItem(tab.getPosition());
                // Same rule as TournamentPageListener: an index above 2 calls fab.show().
                if (tournament.pager.getCurrentItem() > 2)
                    tournament.fab.show();
                else
                    tournament.fab.hide();
            }
        } catch (Exception ex) {}
    }

    /**
     * Reselecting or leaving a tab needs no action.
     */
    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }
}
