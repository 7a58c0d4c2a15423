package pl.OBSATO;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import leagueserver.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the league server stand-in on 127.0.0.1, with B5.baseUrl pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LeagueServer server;

    @Before
    public void startServer() throws Exception {
        server = LeagueServer.start(new File(AppTestBase.class.getResource("/server").toURI()));
        B5.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; Ion's answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
