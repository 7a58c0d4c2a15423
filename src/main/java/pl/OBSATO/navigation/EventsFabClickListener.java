/*
 * Switches the events screen between its current and archive views when the floating button is
 * tapped, keeping the user on the same discipline tab.
 */
package pl.OBSATO.navigation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import pl.OBSATO.R;

class EventsFabClickListener implements View.OnClickListener {
    final EventsFragment events;
    final ViewPager pager;

    EventsFabClickListener(EventsFragment events, ViewPager pager) {
        this.events = events;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // The pager is read at click time, not when the listener was built. Example: on tab 2 of
        // the current view (archive false), this opens a new EventsFragment with archive true that
        // starts on tab 2.
        events.mainActivity.showFragment(new EventsFragment(events.mainActivity, !events.archive, pager.getCurrentItem()), R.id.nav_tournament, false);
    }
}
