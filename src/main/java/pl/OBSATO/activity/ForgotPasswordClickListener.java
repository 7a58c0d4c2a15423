/*
 * Click handler that starts the Window activity with three extras: a relative server path, a
 * localized title and an empty colour. The intent is built on the application context but started
 * from the Login activity.
 */
package pl.OBSATO.activity;

import android.content.Intent;
import android.view.View;

import pl.OBSATO.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    ForgotPasswordClickListener(Login loginActivity) {
        login = loginActivity;
    }

    final Login login;

    /**
     * Opens the server's password reminder page in Window. The empty colour keeps Window's default.
     */
    @Override
    public void onClick(View view) {
        Intent i = new Intent(login.getApplicationContext(), Window.class);
        i.putExtra("url", "index.php?action=player/remind");
        i.putExtra("title", login.getString(R.string.forgot_password));
        i.putExtra("color", "");
        login.startActivity(i);
    }
}
