/*
 * Activity that shows a single ranking web page. onCreate styles the toolbar and status bar in the
 * accent colour and builds the query from the id, short and tab extras. It passes the query
 * through B5.buildUrl into one WebFragment and shows it in the container.
 */
package pl.OBSATO.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import app.webview.WebFragment;

import pl.OBSATO.B5;
import pl.OBSATO.R;

/**
 * One ranking page. The extras "id", "short" and "tab" make its query, and "name" its title.
 */
public class Ranking extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null stops the framework from restoring old fragments. A re-created screen is
        // handed to B5.restartWithTab instead and builds nothing here.
        super.onCreate(null);
        if (savedInstanceState != null) {
            B5.restartWithTab(this, savedInstanceState);
            return;
        }
        setContentView(R.layout.activity_window);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        toolbar.setTitleTextColor(Color.WHITE);
        setTitle(getIntent().getStringExtra("name"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.view.Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        // Example: id 3, short m and no tab give ranking.html?r_id=3&short=m&tab=, because
        // Objects.toString turns the missing tab into an empty string.
        WebFragment fragment = new WebFragment(this)
                .setUrl(B5.buildUrl("ranking.html?r_id=" + getIntent().getStringExtra("id")
                        + "&short=" + getIntent().getStringExtra("short")
                        + "&tab=" + Objects.toString(getIntent().getStringExtra("tab"), "")));

        FrameLayout container = findViewById(R.id.ll4fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item counts as handled; only the up button does anything, by closing the screen.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the tab the screen was opened with, not any later state, so the bundle that
        // onCreate hands to B5.restartWithTab carries that same value.
        bundle.putString("tab", getIntent().getStringExtra("tab"));
        super.onSaveInstanceState(bundle);
    }
}
