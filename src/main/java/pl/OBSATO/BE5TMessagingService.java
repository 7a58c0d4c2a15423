/*
 * Turns each incoming cloud message into a system notification. The data key activity chooses the
 * screen a tap opens and the extras copied from the message: every value except start opens Main
 * first and that screen on top of it, while start or a missing key opens Main alone. Title and
 * text come from the data keys line1 and line2, or else from the notification payload.
 * notification_id chooses the slot, so messages with the same id replace each other.
 */
package pl.OBSATO;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.webview.OfflineCache;

import pl.OBSATO.activity.Main;
import pl.OBSATO.activity.Player;
import pl.OBSATO.activity.Ranking;
import pl.OBSATO.activity.Tournament;
import pl.OBSATO.activity.Window;

public class BE5TMessagingService extends FirebaseMessagingService {
    private void showNotification(RemoteMessage remoteMessage) {
        // Set here as well because a message can be handled in a process where no activity has
        // called initWeb.
        OfflineCache.urlFilter = B5.baseUrl;
        // Messages without notification_id all use slot 0 and replace one another.
        int notificationId = 0;
        // Bottom of the two-screen stack for every activity value other than start.
        Intent mainIntent = new Intent(this, Main.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("notify", remoteMessage.getData().toString());
        // Stays a plain Main intent when the value is start, when the activity key is missing, or
        // when the value is not recognised.
        Intent screenIntent = new Intent(this, Main.class);
        PendingIntent pendingIntent = null;
        if (remoteMessage.getData().get("activity") != null) {
            if (remoteMessage.getData().get("activity").equals("start")) {
                screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Main receives the url from the message as an extra.
                screenIntent.putExtra("url", remoteMessage.getData().get("url"));
            } else if (remoteMessage.getData().get("activity").equals("window")) {
                screenIntent = new Intent(this, Window.class);
                screenIntent.putExtra("url", remoteMessage.getData().get("url"));
                screenIntent.putExtra("title", remoteMessage.getData().get("title"));
                screenIntent.putExtra("color", remoteMessage.getData().get("color"));
                screenIntent.putExtra("orientation", remoteMessage.getData().get("orientation"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(mainIntent);
            } else if (remoteMessage.getData().get("activity").equals("tournament")) {
                screenIntent = new Intent(this, Tournament.class);
                screenIntent.putExtra("id", remoteMessage.getData().get("id"));
                screenIntent.putExtra("name", remoteMessage.getData().get("name"));
                screenIntent.putExtra("tab", remoteMessage.getData().get("tab"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(mainIntent);
            } else if (remoteMessage.getData().get("activity").equals("ranking")) {
                screenIntent = new Intent(this, Ranking.class);
                screenIntent.putExtra("id", remoteMessage.getData().get("id"));
                screenIntent.putExtra("short", remoteMessage.getData().get("short"));
                screenIntent.putExtra("name", remoteMessage.getData().get("name"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(screenIntent);
                screenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (remoteMessage.getData().get("activity").equals("message")) {
                screenIntent = new Intent(this, Player.class);
                screenIntent.putExtra("id", remoteMessage.getData().get("id"));
                screenIntent.putExtra("conversation", remoteMessage.getData().get("conversation"));
                screenIntent.putExtra("name", remoteMessage.getData().get("name"));
                // Player is always opened in mode 1 from a message.
                screenIntent.putExtra("mode", "1");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(screenIntent);
                screenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // For example, activity foo matches no branch, so a tap starts Main and then a second
            // Main without extras. FLAG_ONE_SHOT lets the tap fire only once. Because every
            // notification shares request code 0, FLAG_CANCEL_CURRENT cancels the previous
            // notification's PendingIntent. Android 12 and later require an explicit mutability
            // flag.
            if (!remoteMessage.getData().get("activity").equals("start")) {
                pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{mainIntent, screenIntent}, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
            }
        }
        // Reached for start or for a message with no activity key: a single Main intent, without
        // ONE_SHOT.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(this, 0, screenIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel before anything is posted. Creating a channel
            // whose id already exists keeps the existing one, so this can run for every message.
            notificationManager.createNotificationChannel(new NotificationChannel("2131755104", "LeagueApp", NotificationManager.IMPORTANCE_HIGH));
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Must use the same channel id as the channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2131755104");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.notification);
        builder.setColor(getResources().getColor(R.color.colorAccent));
        builder.setAutoCancel(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSound(defaultUri);
        // The pattern alternates waiting and vibrating: wait 1 s, vibrate 1 s, pause 1 s, vibrate
        // 1 s, pause 1 s.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // The light blinks yellow, 3 s on and 3 s off, on devices that support it.
        builder.setLights(Color.YELLOW, 3000, 3000);
        // Priority governs devices before Android 8; from Android 8 on, the channel importance
        // applies instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);
        // data line1 takes precedence over the notification payload; when neither is present the
        // method returns and nothing is shown.
        if (remoteMessage.getData().get("line1") != null) {
            builder.setContentTitle(remoteMessage.getData().get("line1"));
            builder.setContentText(remoteMessage.getData().get("line2"));
        } else if (remoteMessage.getNotification() == null) {
            return;
        } else {
            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setContentText(remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().get("notification_id") != null) {
            // A non-numeric value throws NumberFormatException, and the notification is not
            // posted.
            notificationId = Integer.parseInt(remoteMessage.getData().get("notification_id"));
        }
        // Adds up to three buttons labelled from btn1txt to btn3txt; because each intent is null,
        // pressing a button launches nothing.
        if (remoteMessage.getData().containsKey("btn1txt")) {
            builder.addAction(R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn1txt"), null);
        }
        if (remoteMessage.getData().containsKey("btn2txt")) {
            builder.addAction(R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn2txt"), null);
        }
        if (remoteMessage.getData().containsKey("btn3txt")) {
            builder.addAction(R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn3txt"), null);
        }
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            showNotification(remoteMessage);
        }
    }
}
