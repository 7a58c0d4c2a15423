/*
 * Any intent that starts the service becomes a message, and onMessageReceived runs on the main
 * thread, where Firebase calls it on a background thread.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's service (no push server can reach this app): the
 * intent the service is started with becomes a RemoteMessage handed to onMessageReceived.
 * Intent extras: "gcm.notification.title" and "gcm.notification.body" make its Notification
 * (none when both are missing); every other String extra is an entry of its data map.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith("gcm.notification."))
                    data.put(key, (String) value);
            }
            String title = extras.getString("gcm.notification.title");
            String body = extras.getString("gcm.notification.body");
            onMessageReceived(new RemoteMessage(data,
                    title == null && body == null ? null : new RemoteMessage.Notification(title, body)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
