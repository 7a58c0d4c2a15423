/*
 * Keeps the round pager on the chosen tab and shows the floating button only on page index 2.
 */
package pl.OBSATO.activity;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class LeagueRoundTabListener implements MaterialTabListener {
    LeagueRoundTabListener(LeagueRound leagueRoundActivity) {
        round = leagueRoundActivity;
    }

    final LeagueRound round;

    @Override
    public void onTabSelected(MaterialTab tab) {
        round.pager.setCurrentItem(tab.getPosition());
        // The page is read back from the pager after setCurrentItem, so the button follows where
        // the pager actually landed.
        if (round.pager.getCurrentItem() == 2)
            round.fab.show();
        else
            round.fab.hide();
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
