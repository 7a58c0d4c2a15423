/*
 * Click handler built with one Login activity. Each click starts a new Window activity from that
 * activity's application context, using the same three extras as the password reminder link.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.View;

import pl.OBSATO.R;

class RegisterClickListener implements View.OnClickListener {
    RegisterClickListener(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    /**
     * Opens the server's registration page in Window. The empty colour keeps Window's default.
     */
    @Override
    public void onClick(View view) {
        Intent i = new Intent(login.getApplicationContext(), Window.class);
        i.putExtra("url", "index.php?action=player/register");
        i.putExtra("title", login.getString(R.string.register));
        i.putExtra("color", "");
        login.startActivity(i);
    }
}
