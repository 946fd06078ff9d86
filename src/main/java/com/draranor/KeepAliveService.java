/*
 * Runs as a foreground service with an ongoing "正在跑步" notification and loops a silent raw audio
 * clip to keep the process working in the background. onCreate posts the notification before
 * starting the player. onStartCommand returns START_STICKY, so the system recreates the service
 * after killing it. A bound component receives a LocalBinder and may set token; onDestroy treats
 * an empty token as the signal to start the service again. onDestroy always releases the player
 * and, on JELLY_BEAN_MR2 and later, cancels notification 1235.
 */
package com.draranor;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.calviro.notification.api.compat.AppNotification;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 保活服务，通过常驻通知（id 1235）和循环播放静音音频保持后台运行
 */
@Instrumented
public class KeepAliveService extends Service {

    /**
     * Written only through LocalBinder; onDestroy reads it, and null or empty means the service
     * restarts itself.
     */
    public String token;

    private MediaPlayer silentPlayer;

    private NotificationManager notificationManager;

    private AppNotification runNotification ;

    /**
     * The binder is an inner class, so a bound component can write the token of the running
     * instance directly.
     */
    public class LocalBinder extends Binder {
        public void setToken(String token) {
            KeepAliveService.this.token = token;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them write to this same service's token.
        return new LocalBinder(); // 返回一个中间人，方便后面设置token
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent and flags are not read; the return value alone asks the system to recreate
        // the service after a kill.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification and startForeground are set up first, while the service is being
        // created, before any audio work.
        showNotification(0);
        silentPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent); // 播放静音音乐
        // create has already prepared the player, so it starts at once. Looping is set before
        // start so playback repeats with no completion handling.
        silentPlayer.setLooping(true);
        startPlayback(); //循环播放
        // Returning false leaves the error unhandled; no recovery or restart of playback is
        // attempted here.
        silentPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    private synchronized void showNotification(int runStatus) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  // 通知栏通知
        //初始化通知消息
        int runSmallIcon = getResources().getIdentifier("ic_run_notification", "mipmap", getPackageName()); // 通知的小图标
        // getIdentifier returns 0 when the package has no mipmap named ic_run_notification; the
        // compile-time R reference is then used instead.
        if (runSmallIcon == 0) {
            runSmallIcon = R.mipmap.ic_run_notification;
        }
        // The large icon uses the same lookup and the same fallback, decoded into a Bitmap for
        // setLargeIcon.
        int runIconId = getResources().getIdentifier("ic_run_notification", "mipmap", getPackageName()); // 通知的大图标
        Bitmap runIconBitmap = (runIconId != 0) ?
                BitmapFactoryInstrumentation.decodeResource(getResources(), runIconId) : // 图标资源
                BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_run_notification);
        runNotification = new AppNotification.Builder(this, notificationManager,
                "runChannelId", // 通知通道ID
                "示例跑步通知", // 通知通道名称
                runSmallIcon
        ).setContentText(" 跑步  ")
                .setContentTitle("正在跑步")
                .setTicker(getString(R.string.app_name))
                .setOngoing(true)
                .setPriority(-2)
                .setLargeIcon(runIconBitmap)
                .setOnlyAlertOnce(true)
                .build();
        // startForeground and notify use the same id, 1235, which onDestroy cancels.
        runNotification.startForeground(this, 1235);
        runNotification.notify(1235);
    }

    // 开始循环播放
    private void startPlayback() {
        // The isPlaying check keeps a repeated call from restarting a clip that is already
        // playing.
        if (silentPlayer != null && !silentPlayer.isPlaying()) {
            silentPlayer.start();
        }
    }

    // 停止播放
    private void stopPlayback() {
        if (silentPlayer != null) {
            // stop is called only while playing. The player is then always released and the field
            // nulled, so a later startPlayback does nothing.
            if (silentPlayer.isPlaying()) {
                silentPlayer.stop();
            }
            silentPlayer.release();
            silentPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        // TextUtils.isEmpty is true for null too, so a service that was never given a token
        // restarts itself here, while a set token lets it stay down.
        if (TextUtils.isEmpty(token)) { // 未通过 Binder 设置值时重新拉起服务
            Intent intent = new Intent(getApplicationContext(), KeepAliveService.class);
            startService(intent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager manager;
            if ((manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
                manager.cancel(1235);
            }
        }
    }
}
