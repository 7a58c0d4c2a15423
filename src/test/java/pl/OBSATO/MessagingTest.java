/*
 * Starts the messaging service with data extras as a push would carry them and inspects the
 * notifications it posts. The activity value picks the screen a notification opens, and
 * notification_id sets its id, which is 0 when absent. line1 and line2 give the text, and btn1txt
 * to btn3txt add action buttons. The tests read the saved intents behind each content
 * PendingIntent to see which screens open and with which extras.
 */
package pl.OBSATO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.OBSATO.AppTestBase.concat;
import static pl.OBSATO.AppTestBase.in;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Every data key a push can carry; each case sends all of them, so a screen must pass on only
     * its own keys.
     */
    static final String[] DATA = {"url", "title", "color", "orientation", "id", "name", "tab", "short", "conversation"};

    static ShadowNotificationManager push(String... kv) {
        // Builds and creates the service, then sends one start command with the pairs as intent
        // extras. The notification manager is shared, so notifications from earlier pushes stay in
        // it.
        Robolectric.buildService(BE5TMessagingService.class, in(BE5TMessagingService.class, kv)).create().startCommand(0, 1);
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static String text(Notification n, String key) {
        // String.valueOf makes a missing extra read as "null".
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void eachActivityKindOpensItsScreen() {
        // kind, target screen, the data keys it passes on
        String[][] kinds = {{"start", "activity.Main", "url"}, {"window", "activity.Window", "url title color orientation"},
                {"tournament", "activity.Tournament", "id name tab"}, {"ranking", "activity.Ranking", "id short name"},
                {"message", "activity.Player", "id conversation name"}};
        for (int n = 0; n < kinds.length; n++) {
            // Notification ids start at 5, so the five kinds get ids 5 to 9.
            String[] kv = {"activity", kinds[n][0], "line1", "Title " + n, "line2", "Text " + n, "notification_id", "" + (n + 5)};
            for (String key : DATA)
                kv = concat(kv, key, "v-" + key);
            Notification note = push(kv).getNotification(n + 5);
            assertEquals("Title " + n, text(note, Notification.EXTRA_TITLE));
            assertEquals("Text " + n, text(note, Notification.EXTRA_TEXT));
            Intent[] opens = shadowOf(note.contentIntent).getSavedIntents();
            // The start kind opens Main alone; every other kind opens a stack of Main and then its
            // target.
            assertEquals(n == 0 ? 1 : 2, opens.length);
            assertEquals("pl.OBSATO.activity.Main", opens[0].getComponent().getClassName());
            Intent target = opens[opens.length - 1];
            assertEquals("pl.OBSATO." + kinds[n][1], target.getComponent().getClassName());
            for (String key : kinds[n][2].split(" "))
                assertEquals("v-" + key, target.getStringExtra(key));
            // Only the message kind (n == 4) adds mode "1" to its target.
            assertEquals(n == 4 ? "1" : null, target.getStringExtra("mode"));
        }
    }

    @Test
    public void laterMessagesOpenTheirOwnScreens() throws Exception {
        // the earlier notification is still there, not yet tapped, when the later one comes
        for (String kind : new String[] {"start", "tournament"})
            for (int n = 1; n <= 2; n++) {
                // Both pushes use id 0, so the second notification takes the first one's place,
                // and its PendingIntent must carry the new value 2 rather than the first push's.
                PendingIntent open = push("activity", kind, "url", "" + n, "id", "" + n, "line1", "T").getNotification(0).contentIntent;
                Intent[] opens = shadowOf(open).getSavedIntents();
                assertEquals(kind, "" + n, opens[opens.length - 1].getStringExtra(kind.equals("start") ? "url" : "id"));
                // Sending the later PendingIntent launches it.
                if (n == 2) open.send();
            }
    }

    @Test
    public void buttonsAndNotificationFallbacks() {
        // Three button texts give three actions, and with no activity the notification opens Main.
        ShadowNotificationManager nm = push("line1", "A", "line2", "B", "btn1txt", "Yes", "btn2txt", "No", "btn3txt", "Later");
        Notification note = nm.getNotification(0);
        assertEquals(3, note.actions.length);
        assertEquals("Yes No Later", note.actions[0].title + " " + note.actions[1].title + " " + note.actions[2].title);
        assertEquals("pl.OBSATO.activity.Main", shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        // Without line1 and line2, the gcm.notification title and body are used, and with no
        // buttons there are no actions.
        note = push("notification_id", "2", "gcm.notification.title", "From", "gcm.notification.body", "Body").getNotification(2);
        assertEquals("From", text(note, Notification.EXTRA_TITLE));
        assertEquals("Body", text(note, Notification.EXTRA_TEXT));
        assertEquals(0, note.actions == null ? 0 : note.actions.length);
        // A start push whose url is x.html posts nothing under id 3, so only ids 0 and 2 remain.
        assertNull(push("notification_id", "3", "activity", "start", "url", "x.html").getNotification(3));
        assertEquals(2, nm.size());
    }
}
