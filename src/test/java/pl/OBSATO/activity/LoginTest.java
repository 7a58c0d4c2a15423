package pl.OBSATO.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import pl.OBSATO.AppTestBase;
import pl.OBSATO.B5;
import pl.OBSATO.R;

public class LoginTest extends AppTestBase {
    Main main;

    @Before
    public void reset() {
        // A token left over from an earlier test would change what Login does when it opens, as
        // the Facebook test shows.
        AccessToken.setCurrentAccessToken(null);
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    /**
     * Runs a drawer item's action as if the item were tapped.
     */
    void drawer(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    /** Main opens Login for its result, as the drawer's login item does. */
    Login openLogin() {
        drawer(R.id.nav_login);
        // Main must have started Login for a result with Login.REQUEST_CODE, and Login is then
        // built from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Login.REQUEST_CODE, started.requestCode);
        return Robolectric.buildActivity(Login.class, started.intent).setup().get();
    }

    /**
     * Returns the error shown on the given field after the click, or null if there is none.
     */
    static CharSequence submit(Login login, String email, String password, int field) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return ((EditText) login.findViewById(field)).getError();
    }

    void deliver(Login login) {
        // Passes Login's result code and data to Main by hand.
        shadowOf(main).receiveResult(new Intent(main, Login.class), shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
    }

    @Test
    public void loginByPhoneSavesTheUserAndShowsThePlayer() throws Exception {
        Login login = openLogin();
        // Opening Login also loads the login_start page in Main.
        assertTrue(url(main).contains("m5/player/login_start.html"));
        // A phone number typed into the email field is accepted as a login.
        submit(login, "600100200", "anna1234", R.id.email);
        waitFor(login::isFinishing);
        assertEquals(11, B5.getIntPref("user_id"));
        assertEquals(101, B5.getIntPref("player_id"));
        // Logging in registers this device's Firebase token with the server.
        assertTrue(server.devices.containsKey(FirebaseInstanceId.getInstance().getToken()));
        deliver(login);
        // Once Main gets the result, it loads the welcome action and puts the player's name in the
        // header.
        waitFor(() -> url(main).contains("action=player/welcome"));
        assertEquals("Anna Nowak", header(main));
    }

    @Test
    public void formRulesAndWrongPassword() throws Exception {
        Login login = openLogin();
        // Each case gives the email, the password, the field expected to show the error and the
        // error text. None of them is sent, so the form stays visible.
        String[][] cases = {
                {"", "anna1234", "email", login.getString(R.string.error_field_required)},
                {"anna.nowak", "anna1234", "email", login.getString(R.string.error_invalid_email)},
                {"anna.nowak@example.com", "abc", "password", login.getString(R.string.error_invalid_password)}};
        for (String[] c : cases) {
            int field = c[2].equals("email") ? R.id.email : R.id.password;
            assertEquals(c[0], c[3], String.valueOf(submit(login, c[0], c[1], field)));
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        }
        // "next" moves on to the password; "done" there submits
        ((EditText) login.findViewById(R.id.email)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Next on the email field moves the focus to the password.
        assertTrue(login.findViewById(R.id.password).isFocused());
        ((EditText) login.findViewById(R.id.password)).setText("wrong123");
        ((EditText) login.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on the password submits the form and shows progress while the request runs.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress).getVisibility());
        EditText password = login.findViewById(R.id.password);
        // The server's rejection comes back asynchronously, so the test waits for the error.
        waitFor(() -> password.getError() != null);
        assertEquals(login.getString(R.string.error_incorrect_password), password.getError().toString());
        assertFalse(login.isFinishing());
        // After a wrong password nothing is saved and no device is registered.
        assertEquals(0, B5.getIntPref("user_id"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        assertTrue(server.devices.isEmpty());
        // the links open the server's register and remind pages in a Window
        for (int link : new int[] {R.id.register, R.id.forgotPass}) {
            // register and forgotPass each start a Window whose url is a relative index.php
            // action.
            login.findViewById(link).performClick();
            Intent window = shadowOf(login).getNextStartedActivity();
            assertEquals(Window.class.getName(), window.getComponent().getClassName());
            assertTrue(window.getStringExtra("url").startsWith(link == R.id.register
                    ? "index.php?action=player/register" : "index.php?action=player/remind"));
        }
    }

    @Test
    public void facebookTokenLogsInAndResultOneOpensFbNotConnected() throws Exception {
        AccessToken.setCurrentAccessToken(new AccessToken("tok", "1002003004", true));
        // With this token the form stays shown and no login is made.
        Login expired = openLogin();
        assertEquals(View.VISIBLE, expired.findViewById(R.id.login_form).getVisibility());
        AccessToken.setCurrentAccessToken(new AccessToken("tok", "1002003004", false));
        // With the other token, Login logs in by itself and finishes, storing user 12 and the
        // player ids as "102, 103".
        Login login = openLogin();
        waitFor(login::isFinishing);
        assertEquals(12, B5.getIntPref("user_id"));
        assertEquals("102, 103", B5.getStringPref("player_ids"));

        Intent fb = new Intent().putExtra("fb_id", "77").putExtra("fb_name", "Ewa")
                .putExtra("fb_surname", "Lis").putExtra("fb_token", "t0k").putExtra("fb_email", "e@x.pl");
        // Result code 1 with Facebook details makes Main load fb_not_connected with the name,
        // surname, id and token in the query.
        shadowOf(main).receiveResult(new Intent(main, Login.class), 1, fb);
        waitFor(() -> url(main).contains("m5/index.php?action=player/fb_not_connected&player_name=Ewa"
                + "&player_surname=Lis&fb_id=77&fb_token=t0k"));
    }

    @Test
    public void logoutClearsUserAndCacheAndUnregisters() throws Exception {
        // org.json accepts the unquoted keys and single quotes in this text.
        B5.saveUser(new JSONObject("{user_id:11,player_id:101,player_name:Anna,player_surname:Nowak,player_ids:'101'}"));
        // This file in the cache directory must be deleted by logout.
        File cached = new File(main.getCacheDir(), "home.html");
        assertTrue(cached.createNewFile());
        main.updatePlayerHeader();
        // Logout clears the stored user, deletes cached files, resets the header, loads the logout
        // action and unregisters the Firebase token with the server.
        drawer(R.id.nav_logout);
        assertEquals(0, B5.getIntPref("user_id"));
        assertEquals("", B5.getStringPref("player_name"));
        assertFalse(cached.exists());
        assertEquals(main.getString(R.string.joinToUs), header(main));
        waitFor(() -> url(main).contains("m5/index.php?action=player/logout"));
        String fcm = FirebaseInstanceId.getInstance().getToken();
        // Unregistering happens asynchronously, so the test waits for the server to record it.
        waitFor(() -> server.unregistered.contains(fcm));
        // a logout while logged out goes home
        drawer(R.id.nav_logout);
        waitFor(() -> url(main).contains("m5/home.html?u_id=0"));
    }
}
