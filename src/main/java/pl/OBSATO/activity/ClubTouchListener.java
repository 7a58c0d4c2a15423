/*
 * Gives touched views pressed feedback by tinting their background while the finger is down and
 * removing the tint on release or cancel.
 */
package pl.OBSATO.activity;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class ClubTouchListener implements View.OnTouchListener {
    ClubTouchListener(Club club) {
        this.club = club;
    }

    final Club club;

    /**
     * Returning false leaves the event unconsumed, so the view's own click handling still runs
     * after the tint changes.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The tint is drawn over the background with SRC_ATOP, so transparent areas stay
                // transparent; invalidate forces the redraw.
                view.getBackground().setColorFilter(0xE0F47521, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tint from ACTION_DOWN is removed here on release or cancel.
                view.getBackground().clearColorFilter();
                view.invalidate();
                break;
        }

        return false;
    }
}
