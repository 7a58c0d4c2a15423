/*
 * Opens the phone dialer for the club's number when the view is tapped, and starts it only when a
 * number exists and OfflineCache holds an activity.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.webview.OfflineCache;

class ClubDialClickListener implements View.OnClickListener {
    ClubDialClickListener(Club clubActivity) {
        club = clubActivity;
    }
    final Club club;
    @Override
    public void onClick(View view) {
        // Only the first of several semicolon-separated numbers is kept, and it is written back to
        // club.clubPhone; e.g. "48123;48456" becomes "48123" and is dialed as "tel:+48123".
        if (club.clubPhone != null && club.clubPhone.contains(";"))
            club.clubPhone = club.clubPhone.substring(0, club.clubPhone.indexOf(";"));
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + club.clubPhone));
        if (OfflineCache.activity != null && club.clubPhone != null)
        OfflineCache.activity.startActivity(intent);
    }
}
