package pl.OBSATO.activity;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class LeaguePageListener extends ViewPager.SimpleOnPageChangeListener {
    LeaguePageListener(League leagueActivity, MaterialTabHost materialTabHost) {
        league = leagueActivity;
        tabHost = materialTabHost;
    }

    final League league;
    final MaterialTabHost tabHost;

    /**
     * Only page 2 calls fab.show(). Every other page calls fab.hide(), the same rule LeagueTabListener
     * uses.
     */
    @Override
    public void onPageSelected(int position) {
        tabHost.setSelectedNavigationItem(position);
        if (position == 2)
            league.fab.show();
        else
            league.fab.hide();
    }
}
