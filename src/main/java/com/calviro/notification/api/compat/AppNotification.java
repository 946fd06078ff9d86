package com.calviro.notification.api.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

/**
 * A notification on its own channel. Once shown, later text or progress changes on its builder
 * update it in place.
 */
public class AppNotification {

    private final Builder builder;

    private AppNotification(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows (or updates) the notification; empty title or text keep what the builder has.
     */
    public void show(int id, String title, String text) {
        if (!TextUtils.isEmpty(title)) {
            builder.compat.setContentTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            builder.compat.setContentText(text);
        }
        notify(id);
    }

    public void notify(int id) {
        builder.shownId = id;
        builder.manager.notify(id, builder.compat.build());
    }

    /**
     * Makes service a foreground service showing this notification.
     */
    public void startForeground(Service service, int id) {
        builder.shownId = id;
        service.startForeground(id, builder.compat.build());
    }

    public static class Builder {
        private final NotificationManager manager;
        private final NotificationCompat.Builder compat;
        private int shownId = -1;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.manager = manager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_LOW));
            }
            compat = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        private Builder changed() {
            if (shownId >= 0) {
                manager.notify(shownId, compat.build());
            }
            return this;
        }

        public Builder setContentTitle(String title) {
            compat.setContentTitle(title);
            return changed();
        }

        public Builder setContentText(String text) {
            compat.setContentText(text);
            return changed();
        }

        public Builder setTicker(String ticker) {
            compat.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            compat.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            compat.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            compat.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            compat.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            compat.setProgress(max, progress, indeterminate);
            return changed();
        }

        public Builder setContentIntent(PendingIntent intent) {
            compat.setContentIntent(intent);
            return this;
        }

        public AppNotification build() {
            return new AppNotification(this);
        }
    }
}
