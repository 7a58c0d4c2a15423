package pl.OBSATO.activity;

import com.stephentuso.welcome.TitlePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.WelcomePage;

import pl.OBSATO.R;

/**
 * Onboarding screen. Slides appear in the order of the page() calls, not in the order of their
 * resource numbers.
 */
public class Welcome extends WelcomeActivity {

    /**
     * Every caller gets this same literal, so changing it here changes the key wherever it is
     * read.
     */
    public static String welcomeKey() {
        return "WelcomeScreen";
    }

    @Override
    protected WelcomeConfiguration configuration() {
        WelcomeConfiguration.Builder parameters = new WelcomeConfiguration.Builder(this);

        parameters.defaultTitleTypefacePath("Montserrat-Bold.ttf");
        parameters.defaultHeaderTypefacePath("Montserrat-Bold.ttf");

        parameters.bottomLayout(WelcomeConfiguration.BottomLayout.INDICATOR_ONLY);

        // Each slide pairs a drawable, a localized string and a colour that share one numeric
        // suffix.
        WelcomePage<TitlePage> sampleSlide = new TitlePage(R.drawable.welcome_1, getString(R.string.welcome_clubs));
        sampleSlide.background(R.color.welcome_1);
        parameters.page(sampleSlide);

        WelcomePage<TitlePage> sampleSlide1 = new TitlePage(R.drawable.welcome_2, getString(R.string.welcome_join));
        sampleSlide1.background(R.color.welcome_2);
        parameters.page(sampleSlide1);

        WelcomePage<TitlePage> sampleSlide2 = new TitlePage(R.drawable.welcome_3, getString(R.string.welcome_results));
        sampleSlide2.background(R.color.welcome_3);
        parameters.page(sampleSlide2);

        WelcomePage<TitlePage> sampleSlide3 = new TitlePage(R.drawable.welcome_4, getString(R.string.welcome_notification));
        sampleSlide3.background(R.color.welcome_4);
        parameters.page(sampleSlide3);

        WelcomePage<TitlePage> sampleSlide4 = new TitlePage(R.drawable.welcome_5, getString(R.string.welcome_ranking));
        sampleSlide4.background(R.color.welcome_5);
        parameters.page(sampleSlide4);

        // The stats slide uses the welcome_7 resources but is added before the welcome_6 news
        // slide, so it shows sixth.
        WelcomePage<TitlePage> sampleStats = new TitlePage(R.drawable.welcome_7, getString(R.string.welcome_stats));
        sampleStats.background(R.color.welcome_7);
        parameters.page(sampleStats);

        WelcomePage<TitlePage> sampleSlide5 = new TitlePage(R.drawable.welcome_6, getString(R.string.welcome_news));
        sampleSlide5.background(R.color.welcome_6);
        parameters.page(sampleSlide5);

        parameters.swipeToDismiss(true);

        parameters.exitAnimation(android.R.anim.fade_out);

        return parameters.build();
    }
}
