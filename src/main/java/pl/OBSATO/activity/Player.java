/*
 * Activity that shows one web page for a player: the profile by default, or the conversation when
 * mode is "1". onCreate reads the id, name and mode extras and builds the relative URL. It passes
 * that URL through B5.buildUrl into a single WebFragment and puts the fragment into the container.
 * A static reference to the live screen lets other code reach it through getInstance and call
 * updateMenu, which stores a new mode and has the toolbar menu rebuilt.
 */
package pl.OBSATO.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import app.webview.WebFragment;

import java.util.ArrayList;
import java.util.List;

import pl.OBSATO.B5;
import pl.OBSATO.R;

/**
 * A player's page, or in mode "1" the conversation with the player. The extras "id", "name" and
 * "mode" configure it.
 */
public class Player extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so
     * destroying an older Player never unregisters a newer one.
     */
    private static Player instance;

    List<Fragment> fragments;
    String playerId;
    private String mode;

    /**
     * The open player screen, or null when none is open.
     */
    public static Player getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the framework from restoring the previous fragments. A re-created
        // screen goes to B5.restartWithTab instead and returns before instance or any view is set.
        super.onCreate(null);
        if (savedInstanceState != null) {
            B5.restartWithTab(this, savedInstanceState);
            return;
        }
        instance = this;
        setContentView(R.layout.activity_window);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        toolbar.setTitleTextColor(Color.WHITE);
        playerId = getIntent().getStringExtra("id");
        mode = getIntent().getStringExtra("mode");
        setTitle(getIntent().getStringExtra("name"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.view.Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        // Example: id 42 gives player/profil.html?p_id=42. With mode "1" it gives
        // messenger/conversation.html?recipients=42&auth= followed by B5.playerHash().
        String url = "player/profil.html?p_id=" + playerId;
        if ("1".equals(mode))
            url = "messenger/conversation.html?recipients=" + playerId + "&auth=" + B5.playerHash();
        // onCreate puts exactly one fragment here, at index 0, which the transaction below shows.
        fragments = new ArrayList<>();
        fragments.add(new WebFragment(this).setUrl(B5.buildUrl(url)));

        FrameLayout container = findViewById(R.id.ll4fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container.getId(), fragments.get(0));
        transaction.commit();
    }

    /**
     * Mode "1" shows the conversation and drops the conversation item from the toolbar.
     */
    void updateMenu(String mode) {
        this.mode = mode;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs on every menu rebuild and reads mode each time, so after updateMenu("1") the
        // conversation item is left out. The item's id is one past the current item count.
        if (!"1".equals(mode)) {
            MenuItem conversationItem = menu.add(Menu.NONE, menu.size() + 1, Menu.NONE, R.string.conversation);
            conversationItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            IconicsDrawable conversationIcon = new IconicsDrawable(this);
            conversationIcon.icon(FontAwesome.Icon.faw_comments);
            conversationIcon.color(Color.WHITE);
            conversationIcon.sizeDp(24);
            conversationItem.setIcon(conversationIcon);
            conversationItem.setOnMenuItemClickListener(new ConversationClickListener(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so any selection is reported as handled; only the up button
        // acts, by closing the screen.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
