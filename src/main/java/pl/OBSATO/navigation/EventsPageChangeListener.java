package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTabHost;

class EventsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final EventsFragment events;
    final MaterialTabHost tabHost;

    EventsPageChangeListener(EventsFragment events, MaterialTabHost tabHost) {
        this.events = events;
        this.tabHost = tabHost;
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight on the pager position and puts the fab in the same state that
        // onScrollUp leaves it in.
        tabHost.setSelectedNavigationItem(position);
        events.fab.show();
    }
}
