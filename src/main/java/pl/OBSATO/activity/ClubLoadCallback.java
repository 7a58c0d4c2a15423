/*
 * Handles the reply to the club's like-state request: it shows the like menu item, stores the
 * numeric state and redraws the icon from it.
 */
package pl.OBSATO.activity;

import com.koushikdutta.async.future.FutureCallback;

class ClubLoadCallback implements FutureCallback<String> {
    ClubLoadCallback(Club clubActivity) {
        club = clubActivity;
    }

    final Club club;
    @Override
    public void onCompleted(Exception e, String result) {
        club.likeItem.setVisible(true);
        // A null or non-numeric reply, e.g. after a failed request, makes parseInt throw, so
        // likeState falls back to 0.
        try {
            club.likeState = Integer.parseInt(result);
        }
        catch (NumberFormatException ex) {
            club.likeState = 0;
        }
        club.likeItem.setIcon(club.createLikeIcon());
    }
}
