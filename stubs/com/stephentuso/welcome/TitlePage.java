package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the welcome-screen library's title page (the library is not served by any
 * registry): a drawable above a title, on the page's background colour.
 */
public class TitlePage extends WelcomePage<TitlePage> {
    private final int drawableRes;
    private final String title;

    public TitlePage(int drawableRes, String title) {
        this.drawableRes = drawableRes;
        this.title = title;
    }

    @Override
    View createView(Context context, Typeface titleTypeface) {
        int padding = Math.round(32 * context.getResources().getDisplayMetrics().density);
        LinearLayout slide = new LinearLayout(context);
        slide.setOrientation(LinearLayout.VERTICAL);
        slide.setPadding(padding, padding, padding, padding * 2);
        if (backgroundColorRes != 0)
            slide.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        slide.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTypeface(titleTypeface);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        slide.addView(text);
        return slide;
    }
}
