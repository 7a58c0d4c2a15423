package pl.OBSATO;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
        OfflineCache.urlFilter = B5.baseUrl;
        int i = 0;
        Intent intent = new Intent(this, Main.class);
        intent.addFlags(268435456);
        Log.d("notify", remoteMessage.getData().toString());
        Intent intent2 = new Intent(this, Main.class);
        PendingIntent pendingIntent = null;
        if (remoteMessage.getData().get("activity") != null) {
            if (remoteMessage.getData().get("activity").equals("start")) {
                intent2.addFlags(268435456);
                intent2.putExtra("url", remoteMessage.getData().get("url"));
            } else if (remoteMessage.getData().get("activity").equals("window")) {
                intent2 = new Intent(this, Window.class);
                intent2.putExtra("url", remoteMessage.getData().get("url"));
                intent2.putExtra("title", remoteMessage.getData().get("title"));
                intent2.putExtra("color", remoteMessage.getData().get("color"));
                intent2.putExtra("orientation", remoteMessage.getData().get("orientation"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(intent);
            } else if (remoteMessage.getData().get("activity").equals("tournament")) {
                intent2 = new Intent(this, Tournament.class);
                intent2.putExtra("id", remoteMessage.getData().get("id"));
                intent2.putExtra("name", remoteMessage.getData().get("name"));
                intent2.putExtra("tab", remoteMessage.getData().get("tab"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(intent);
            } else if (remoteMessage.getData().get("activity").equals("ranking")) {
                intent2 = new Intent(this, Ranking.class);
                intent2.putExtra("id", remoteMessage.getData().get("id"));
                intent2.putExtra("short", remoteMessage.getData().get("short"));
                intent2.putExtra("name", remoteMessage.getData().get("name"));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(intent2);
                intent2.addFlags(67108864);
            } else if (remoteMessage.getData().get("activity").equals("message")) {
                intent2 = new Intent(this, Player.class);
                intent2.putExtra("id", remoteMessage.getData().get("id"));
                intent2.putExtra("conversation", remoteMessage.getData().get("conversation"));
                intent2.putExtra("name", remoteMessage.getData().get("name"));
                intent2.putExtra("mode", "1");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Main.class);
                stackBuilder.addNextIntent(intent2);
                intent2.addFlags(67108864);
            }
            if (!remoteMessage.getData().get("activity").equals("start")) {
                pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent, intent2}, Build.VERSION.SDK_INT >= 31 ? 33554432 | 1073741824 | 268435456 : 1073741824 | 268435456);
            }
        }
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= 31 ? 33554432 | 268435456 : 268435456);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("2131755104", "LeagueApp", 4));
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2131755104");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.notification);
        builder.setColor(getResources().getColor(R.color.colorAccent));
        builder.setAutoCancel(true);
        builder.setVisibility(1);
        builder.setSound(defaultUri);
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setLights(-256, 3000, 3000);
        builder.setPriority(1);
        builder.setDefaults(-1);
        builder.setContentIntent(pendingIntent);
        if (remoteMessage.getData().get("line1") != null) {
            builder.setContentTitle((CharSequence) remoteMessage.getData().get("line1"));
            builder.setContentText((CharSequence) remoteMessage.getData().get("line2"));
        } else if (remoteMessage.getNotification() == null) {
            return;
        } else {
            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setContentText(remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().get("notification_id") != null) {
            i = Integer.parseInt((String) remoteMessage.getData().get("notification_id"));
        }
        if (remoteMessage.getData().containsKey("btn1txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn1txt"), (PendingIntent) null);
        }
        if (remoteMessage.getData().containsKey("btn2txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn2txt"), (PendingIntent) null);
        }
        if (remoteMessage.getData().containsKey("btn3txt")) {
            builder.addAction((int) R.drawable.common_google_signin_btn_icon_dark, remoteMessage.getData().get("btn3txt"), (PendingIntent) null);
        }
        notificationManager.notify(i, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            showNotification(remoteMessage);
        }
    }
}
