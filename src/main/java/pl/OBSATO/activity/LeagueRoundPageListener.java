/*
 * Follows swipes on the round's pager. It moves the tab strip to the new page and shows the fab
 * only on page 2.
 */
package pl.OBSATO.activity;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class LeagueRoundPageListener extends ViewPager.SimpleOnPageChangeListener {
    LeagueRoundPageListener(LeagueRound leagueRoundActivity, MaterialTabHost materialTabHost) {
        round = leagueRoundActivity;
        tabHost = materialTabHost;
    }

    final LeagueRound round;
    final MaterialTabHost tabHost;

    /**
     * Only page 2 calls fab.show(), and other pages call fab.hide().
     */
    @Override
    public void onPageSelected(int position) {
        tabHost.setSelectedNavigationItem(position);
        // For example, a swipe to position 3 selects tab 3 and hides the fab.
        if (position == 2)
            round.fab.show();
        else
            round.fab.hide();
    }
}
