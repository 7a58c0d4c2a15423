package pl.OBSATO.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.webview.ResourceIds;
import app.webview.WebFragment;
import pl.OBSATO.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TmpActivitySmokeCheck {
    Intent i(Class<?> c, String... kv) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < kv.length; k += 2) in.putExtra(kv[k], kv[k + 1]);
        return in;
    }

    @Test
    public void run() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, i(SplashScreen.class, "url", "x.html")).setup().get();
        splash.findViewById(R.id.splash_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SPLASH -> " + next.getComponent().getShortClassName() + " url=" + next.getStringExtra("url") + " finishing=" + splash.isFinishing());

        Tournament t = Robolectric.buildActivity(Tournament.class, i(Tournament.class, "id", "7", "name", "Cup", "tab", "2")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOURN title=" + t.getTitle() + " page=" + t.pager.getCurrentItem() + " color='" + t.color + "'");
        Tournament.TournamentJsBridge b = t.new TournamentJsBridge(t);
        b.showPlayers();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOURN after showPlayers page=" + t.pager.getCurrentItem() + " js=" + b);
        b.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        t.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        t.fab.performClick();
        Intent w = shadowOf(t).getNextStartedActivity();
        System.out.println("TOURN fab -> " + w.getComponent().getShortClassName() + " " + w.getStringExtra("url"));

        ActivityController<Player> pc = Robolectric.buildActivity(Player.class, i(Player.class, "id", "5", "name", "Jan", "mode", "", "conversation", ""));
        Player p = pc.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView wv = p.findViewById(ResourceIds.webView);
        System.out.println("PLAYER inst=" + (Player.getInstance() == p) + " title=" + p.getTitle() + " url=" + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
        Menu menu = shadowOf(p).getOptionsMenu();
        System.out.println("PLAYER menu size=" + menu.size() + " " + menu.getItem(0).getTitle());
        shadowOf(p).clickMenuItem(menu.getItem(0).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PLAYER after conv url=" + shadowOf(wv).getLastLoadedUrl() + " menu=" + shadowOf(p).getOptionsMenu().size());
        pc.pause().stop().destroy();
        System.out.println("PLAYER inst after destroy=" + Player.getInstance());

        Ranking r = Robolectric.buildActivity(Ranking.class, i(Ranking.class, "id", "3", "short", "SQ", "name", "Rank", "tab", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView rv = r.findViewById(ResourceIds.webView);
        System.out.println("RANK title=" + r.getTitle() + " url=" + (rv == null ? null : shadowOf(rv).getLastLoadedUrl()));

        Login l = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) l.findViewById(R.id.email)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        System.out.println("LOGIN pw focused=" + l.findViewById(R.id.password).isFocused());
        ((EditText) l.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        System.out.println("LOGIN email error=" + ((EditText) l.findViewById(R.id.email)).getError());
        l.findViewById(R.id.register).performClick();
        Intent reg = shadowOf(l).getNextStartedActivity();
        System.out.println("LOGIN register -> " + reg.getComponent().getShortClassName() + " " + reg.getStringExtra("url") + " " + reg.getStringExtra("title"));
        l.findViewById(R.id.forgotPass).performClick();
        reg = shadowOf(l).getNextStartedActivity();
        System.out.println("LOGIN forgot -> " + reg.getStringExtra("url") + " " + reg.getStringExtra("title"));
        System.out.println("REQ=" + Login.REQUEST_CODE);
    }
}
