package pl.OBSATO.activity;

import androidx.viewpager.widget.ViewPager;

class TournamentPageListener extends ViewPager.SimpleOnPageChangeListener {
    TournamentPageListener(Tournament tournamentActivity) {
        tournament = tournamentActivity;
    }

    final Tournament tournament;

    /**
     * Keeps the tab strip in step with swipes. Pages past index 2 call fab.show(), and pages 0 to 2
     * call fab.hide().
     */
    @Override
    public void onPageSelected(int position) {
        tournament.tabHost.setSelectedNavigationItem(position);
        if (position > 2)
            tournament.fab.show();
        else
            tournament.fab.hide();
    }
}
