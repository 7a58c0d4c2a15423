/*
 * The screen is built here from the configuration with no buttons of any kind: the library's
 * default STANDARD bottom layout shows skip, next and done buttons beside the dots, while here the
 * only bottom element is the row of dots, and only when the layout is INDICATOR_ONLY.
 */
package com.stephentuso.welcome;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stand-in for the welcome-screen library's activity (the library is not served by any
 * registry): a ViewPager with one slide per configured page, in order, and a row of dots at the
 * bottom. With swipeToDismiss an empty transparent page follows the last slide: reaching it
 * finishes. Finishing marks the screen seen and plays the exit animation.
 */
public abstract class WelcomeActivity extends AppCompatActivity {
    private WelcomeConfiguration configuration;

    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();
        final List<WelcomePage> pages = configuration.pages;
        final Typeface titleTypeface = configuration.titleTypefacePath == null ? null
                : Typeface.createFromAsset(getAssets(), configuration.titleTypefacePath);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size() + (configuration.swipeToDismiss ? 1 : 0);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View slide = position < pages.size()
                        ? pages.get(position).createView(WelcomeActivity.this, titleTypeface) : new View(WelcomeActivity.this);
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        final LinearLayout dots = new LinearLayout(this);
        for (int i = 0; i < pages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View dotView = new View(this);
            dotView.setBackground(dot);
            dotView.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, size * 2);
            dots.addView(dotView, params);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == pages.size()) {
                    finish();
                    return;
                }
                for (int i = 0; i < dots.getChildCount(); i++)
                    dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
            }
        });

        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        if (configuration.bottomLayout == WelcomeConfiguration.BottomLayout.INDICATOR_ONLY)
            root.addView(dots, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    public void finish() {
        getSharedPreferences(WelcomeHelper.PREFERENCES, MODE_PRIVATE).edit()
                .putBoolean(WelcomeHelper.key(getClass()), true).apply();
        super.finish();
        overridePendingTransition(0, configuration.exitAnimation);
    }
}
