package pl.tellarel.activity;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class LeagueTabListener implements MaterialTabListener {
    LeagueTabListener(League leagueActivity) {
        league = leagueActivity;
    }

    final League league;

    /**
     * Decides from the tab position, not from the pager state. Page 2 calls fab.d(), and other
     * pages call fab.b().
     */
    @Override
    public void onTabSelected(MaterialTab tab) {
        league.pager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 2)
            league.fab.d();
        else
            league.fab.b();
    }

    @Override
    public void a(MaterialTab tab) {

    }

    @Override
    public void c(MaterialTab tab) {

    }
}
