package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the welcome-screen library's configuration (the library is not served by any
 * registry): the slides in page() order, the title typeface (a path under assets), the bottom
 * bar, swipe past the last slide to dismiss, and the exit animation. No page here shows a header,
 * so the header typeface is not kept.
 */
public class WelcomeConfiguration {
    final List<WelcomePage> pages = new ArrayList<>();
    String titleTypefacePath;
    BottomLayout bottomLayout = BottomLayout.INDICATOR_ONLY;
    boolean swipeToDismiss;
    int exitAnimation;

    public enum BottomLayout {
        /**
         * Only INDICATOR_ONLY exists in this stub, unlike the library, whose BottomLayout also has
         * layouts with buttons (such as STANDARD and BUTTON_BAR) and NONE.
         */
        INDICATOR_ONLY
    }

    public static class Builder {
        private final WelcomeConfiguration configuration = new WelcomeConfiguration();

        public Builder(Context context) {
        }

        public Builder defaultTitleTypefacePath(String path) {
            configuration.titleTypefacePath = path;
            return this;
        }

        public Builder defaultHeaderTypefacePath(String path) {
            return this;
        }

        public Builder bottomLayout(BottomLayout layout) {
            configuration.bottomLayout = layout;
            return this;
        }

        public Builder page(WelcomePage page) {
            configuration.pages.add(page);
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            configuration.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder exitAnimation(int animationRes) {
            configuration.exitAnimation = animationRes;
            return this;
        }

        public WelcomeConfiguration build() {
            return configuration;
        }
    }
}
