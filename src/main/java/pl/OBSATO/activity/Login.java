/*
 * Lets a user sign in either with an e-mail (or nine-digit number) and password, or through a
 * Facebook login button. attemptLogin checks the input locally, and only input that passes reaches
 * loginWithEmail. Both login paths hide the form behind a progress view, post form fields to
 * B5.apiUrl() with Ion and hand the JSON reply to a separate callback class. Editor, button and
 * Facebook listeners are separate classes that receive this activity, and a still-valid Facebook
 * token found at startup starts the Facebook login at once.
 */
package pl.OBSATO.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.Arrays;

import pl.OBSATO.B5;
import pl.OBSATO.R;

/**
 * A login screen that offers login via email/password.
 */
public class Login extends AppCompatActivity {

    private AutoCompleteTextView emailField;
    EditText passwordField;
    View progressView;
    View formView;

    CallbackManager callbackManager;

    /**
     * Set to this at the start of onCreate; the permission request and both login requests read
     * it, so they must not run earlier.
     */
    public Activity activity;
    public static int permissionRequestCode = 123;
    public static final int REQUEST_CODE = 1001;

    final void attemptLogin() {
        // Errors from a previous attempt are cleared first so only current problems show.
        emailField.setError(null);
        passwordField.setError(null);

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // An empty password is not flagged; only a non-empty one shorter than four characters is,
        // e.g. "abc".
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // a nine-digit number is accepted in place of an e-mail address
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        } else if ((email.length() != 9 || !email.matches("^[0-9]*$")) && !isEmailValid(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        if (!cancel) {
            loginWithEmail(email, password);
        }
    }

    /**
     * Asks only when the permission is not yet granted, tagging the request with
     * permissionRequestCode so the result can be matched.
     */
    final void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    Login.permissionRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ion logging is configured before anything else, at verbose level under the tag "MyLogs".
        Ion.getDefault(this).configure().setLogging("MyLogs", Log.VERBOSE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Set up the login form.
        emailField = findViewById(R.id.email);
        emailField.setOnEditorActionListener(new EmailEditorActionListener(this));
        passwordField = findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        Button signInButton = findViewById(R.id.email_sign_in_button);
        signInButton.setOnClickListener(new SignInClickListener(this));
        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);
        findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.forgotPass).setOnClickListener(new ForgotPasswordClickListener(this));
        // facebook
        try {
            // Any exception during Facebook setup is swallowed, leaving the e-mail form usable; if
            // create itself throws, callbackManager stays null.
            callbackManager = CallbackManager.Factory.create();
            LoginButton loginButton = findViewById(R.id.login_button);
            loginButton.setReadPermissions(Arrays.asList("email"));
            loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // An unexpired token from an earlier session logs in straight away, without a button
            // tap.
            if (accessToken != null && !accessToken.isExpired()) {
                loginWithFacebook(AccessToken.getCurrentAccessToken());
            }
        } catch (Exception e) {
        }
    }

    private boolean isPasswordValid(String password) {
        // Four characters is the minimum: "abcd" passes, "abc" fails.
        return password.length() >= 4;
    }

    private boolean isEmailValid(String email) {
        // Any text containing '@' counts as an e-mail address.
        return email.contains("@");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showProgress(final boolean show) {
        // From API 13 the form and progress view fade using the system short animation time; below
        // it their visibility just flips. In both cases they get opposite visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new FormAnimationListener(this, show));
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new LoginAnimationListener(this, show));
        } else {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void loginWithEmail(String email, String password) {
        showProgress(true);
        // The cast to Builders.Any.U exposes setBodyParameter so the fields are sent as a form
        // body.
        Builders.Any.U request = (Builders.Any.U) Ion.with(activity).load(B5.apiUrl());
        request.setBodyParameter("email", email);
        // The password is not sent as typed; it goes through B5.md5 first.
        request.setBodyParameter("password", B5.md5(password));
        request.setBodyParameter("fcm", FirebaseInstanceId.getInstance().getToken());
        // The device name reads like "<maker> <model> (<serial>, <build id>)".
        request.setBodyParameter("device_name", Build.MANUFACTURER
                + " " + Build.MODEL + " (" + Build.SERIAL + ", " + Build.ID + ")");
        // LoginResponseCallback handles the JSON reply; this method itself never hides the
        // progress view again.
        request.asJsonObject().setCallback(new LoginResponseCallback(this));
    }

    void loginWithFacebook(AccessToken accessToken) {
        showProgress(true);
        Builders.Any.U request = (Builders.Any.U) Ion.with(activity).load(B5.apiUrl());
        request.setBodyParameter("fb_id", accessToken.getUserId());
        // In place of a password, auth is B5.md5 of a fixed prefix joined with the Facebook user
        // id.
        request.setBodyParameter("auth", B5.md5("FB_AUTH_SALT_PLACEHOLDER" + accessToken.getUserId()));
        request.setBodyParameter("fcm", FirebaseInstanceId.getInstance().getToken());
        request.setBodyParameter("device_name", Build.MANUFACTURER
                + " " + Build.MODEL + " (" + Build.SERIAL + ", " + Build.ID + ")");
        // The token is passed along with the reply to LoginCallback.
        request.asJsonObject().setCallback(new LoginCallback(this, accessToken));
    }

}
