package pl.OBSATO.navigation;

import androidx.viewpager.widget.ViewPager;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

class EventsTabListener implements MaterialTabListener {
    final EventsFragment events;
    final ViewPager pager;

    EventsTabListener(EventsFragment events, ViewPager viewPager) {
        this.events = events;
        this.pager = viewPager;
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // tab.getPosition() is used as the pager index, so the tab order must match the discipline order of
        // the pages.
        pager.setCurrentItem(tab.getPosition());
        events.fab.show();
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }
}
