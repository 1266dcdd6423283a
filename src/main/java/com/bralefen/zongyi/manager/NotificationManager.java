/*
 * Turns push messages into system notifications. A lazily created singleton registers with the
 * default EventBus when constructed. Each PushPeerBean of type PUSH_SCHEMA is delivered on the
 * main thread and handed to sendNotification. That method builds a notification whose tap opens
 * MainActivity with the bean's schema URI launched above it. destroy() unregisters from the bus,
 * but the static instance is kept, so getInstance() later returns the same unregistered object.
 */
package com.bralefen.zongyi.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;
import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.pushbean.PushPeerBean;
import com.jiaoyantv.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationManager {

    public static final String TAG = "MzNotificationManager";

    private static NotificationManager notificationManager;

    /**
     * Synchronized so that concurrent first calls create only one instance, and with it only one
     * bus registration.
     */
    public static synchronized NotificationManager getInstance() {
        if (notificationManager == null) {
            notificationManager = new NotificationManager();
        }
        return notificationManager;
    }

    private NotificationManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    // 在ui线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushPeerBean peerBean){
        // Null beans and other push types are ignored; the context comes from AppEnvLite, not from
        // any activity.
        if (peerBean != null && TextUtils.equals(peerBean.type, "PUSH_SCHEMA")) {
            sendNotification(AppEnvLite.getContext(), peerBean);
        }
    }


    public void sendNotification(Context context, PushPeerBean bean) {
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later the channel is created on every send, and creating an existing
        // channel id again does not duplicate it; older versions get a null channel and a builder
        // without one.
        NotificationCompat.Builder builder = getNotification(context, getNotificationChannel(nm, "jiaoyantv", "椒盐直综"));

        // The main intent comes first and the schema intent last, so PendingIntent.getActivities
        // puts the schema target on top of MainActivity in the back stack.
        Intent mainIntent  = new Intent(context , MainActivity.class);
        mainIntent.putExtra("fromType", "notification");
        Intent schemaIntent = new Intent();
        schemaIntent.setData(Uri.parse(bean.schema));
        schemaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent[] intents = new Intent[]{mainIntent , schemaIntent};

        builder.setContentTitle(bean.title)
                .setContentText(bean.content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_image_default))
                .setSmallIcon(R.drawable.icon_image_default)
                .setWhen(System.currentTimeMillis())
                .setTicker(bean.content)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivities(context, 200, intents, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDefaults(Notification.DEFAULT_SOUND);

        if (nm == null){
            return;
        }
        // The bean's hashCode is the notification id, so posting the same bean again replaces its
        // notification, while beans with different hash codes show separately.
        nm.notify(bean.hashCode(), builder.build());
    }

    private NotificationCompat.Builder getNotification(Context context, NotificationChannel channel) {
        if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context, channel.getId());
        } else {
            return new NotificationCompat.Builder(context, null);
        }
    }


    private NotificationChannel getNotificationChannel(android.app.NotificationManager nm, String channelID, String channelNm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelNm, android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            nm.createNotificationChannel(channel);
            return channel;
        } else {
            return null;
        }
    }


    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
