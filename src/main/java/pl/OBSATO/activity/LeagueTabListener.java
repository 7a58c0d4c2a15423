package pl.OBSATO.activity;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class LeagueTabListener implements MaterialTabListener {
    LeagueTabListener(League leagueActivity) {
        league = leagueActivity;
    }

    final League league;

    /**
     * Decides from the tab position, not from the pager state. Page 2 calls fab.show(), and other
     * pages call fab.hide().
     */
    @Override
    public void onTabSelected(MaterialTab tab) {
        league.pager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 2)
            league.fab.show();
        else
            league.fab.hide();
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }
}
