/*
 * Defines the first-run welcome slides: seven title pages with their own image, text and
 * background colour, shown with only a page indicator and dismissed by swiping.
 */
package pl.OBSATO.activity;

import com.stephentuso.welcome.TitlePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.WelcomePage;

import pl.OBSATO.R;

public class Welcome extends WelcomeActivity {

    /**
     * A fixed key string, the same for every call.
     */
    public static String welcomeKey() {
        return "WelcomeScreen";
    }

    @Override
    protected WelcomeConfiguration configuration() {
        // Title and header text both use the bundled Montserrat-Bold font.
        WelcomeConfiguration.Builder builder = new WelcomeConfiguration.Builder(this);

        builder.defaultTitleTypefacePath("Montserrat-Bold.ttf");
        builder.defaultHeaderTypefacePath("Montserrat-Bold.ttf");

        // INDICATOR_ONLY leaves only the page indicator at the bottom of the slides.
        builder.bottomLayout(WelcomeConfiguration.BottomLayout.INDICATOR_ONLY);

        // Pages appear in the order builder.page is called: clubs, join, results, notification,
        // ranking, stats, news.
        WelcomePage<TitlePage> clubsSlide = new TitlePage(R.drawable.welcome_1, getString(R.string.welcome_clubs));
        clubsSlide.background(R.color.welcome_1);
        builder.page(clubsSlide);

        WelcomePage<TitlePage> joinSlide = new TitlePage(R.drawable.welcome_2, getString(R.string.welcome_join));
        joinSlide.background(R.color.welcome_2);
        builder.page(joinSlide);

        WelcomePage<TitlePage> resultsSlide = new TitlePage(R.drawable.welcome_3, getString(R.string.welcome_results));
        resultsSlide.background(R.color.welcome_3);
        builder.page(resultsSlide);

        WelcomePage<TitlePage> notificationSlide = new TitlePage(R.drawable.welcome_4, getString(R.string.welcome_notification));
        notificationSlide.background(R.color.welcome_4);
        builder.page(notificationSlide);

        WelcomePage<TitlePage> rankingSlide = new TitlePage(R.drawable.welcome_5, getString(R.string.welcome_ranking));
        rankingSlide.background(R.color.welcome_5);
        builder.page(rankingSlide);

        // The stats slide uses the welcome_7 image and colour while the news slide after it uses
        // welcome_6, so resource numbers do not follow slide order.
        WelcomePage<TitlePage> statsSlide = new TitlePage(R.drawable.welcome_7, getString(R.string.welcome_stats));
        statsSlide.background(R.color.welcome_7);
        builder.page(statsSlide);

        WelcomePage<TitlePage> newsSlide = new TitlePage(R.drawable.welcome_6, getString(R.string.welcome_news));
        newsSlide.background(R.color.welcome_6);
        builder.page(newsSlide);

        // Swiping past the last slide dismisses the welcome screen, which then fades out.
        builder.swipeToDismiss(true);

        builder.exitAnimation(android.R.anim.fade_out);

        return builder.build();
    }
}
