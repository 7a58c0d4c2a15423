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
    public void a(MaterialTab tab) {

    }

    @Override
    public void b(MaterialTab tab) {
        // tab.c() is used as the pager index, so the tab order must match the discipline order of
        // the pages.
        pager.setCurrentItem(tab.c());
        events.fab.d();
    }

    @Override
    public void c(MaterialTab tab) {

    }
}
