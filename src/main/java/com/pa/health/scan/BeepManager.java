/*
 * Plays a short beep and, if enabled, vibrates after a scan succeeds. A single MediaPlayer loaded
 * from a raw sound is built lazily by updatePreferences, freed by close, and rebuilt by onError
 * after non-fatal media errors. The methods that touch the player are synchronized, so media
 * callbacks and callers always see one consistent player field.
 */
package com.pa.health.scan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * 管理扫描条形码（或QR码）后的通知
 */
public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {

    private static final String TAG = "b";
    /**
     * Applied to both left and right channels, so the beep plays at 10% of the music stream
     * volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    /**
     * Null until built, after a failed build, and after close; playBeepAndVibrate checks for null
     * before starting it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean vibrate;
    private boolean playBeep;

    BeepManager(Activity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        // playBeep is still false at this point, so no player is built here; a later
        // updatePreferences call after setPlayBeep(true) is what creates it.
        updatePreferences();
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    synchronized void updatePreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        shouldPlayBeep(prefs, activity);
        // The null check keeps repeated calls from creating a second player and leaking the first.
        if (playBeep && mediaPlayer == null) {
            // 提示音使用媒体音量流，音量键调节的也是该流
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = buildMediaPlayer(activity);
        }
    }

    synchronized void playBeepAndVibrate() {
        // Both checks are needed because the player can be null after a failed build or after
        // close, even while playBeep is true.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 读取偏好设置，判断是否应发出提示音；非正常响铃模式下不播放。
     *
     * @return 如果提示应该播放，则为True
     */
    private static boolean shouldPlayBeep(SharedPreferences prefs, Context activity) {
        boolean shouldPlayBeep = prefs.getBoolean("preferences_play_beep", false);
        if (shouldPlayBeep) {
            // 检查设备是否处于沉默模式
            AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldPlayBeep = false;
            }
        }
        return shouldPlayBeep;
    }

    /**
     * 创建播放提示音的 MediaPlayer。
     *
     * @return MediaPlayer 或 null
     */
    @TargetApi(19)
    private MediaPlayer buildMediaPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The asset descriptor is closed when the block ends, whether preparing succeeded or
        // threw.
        try (AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.zxl_beep)) {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // Prepares synchronously, so playBeepAndVibrate can later call start without waiting
            // for a prepared callback.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException e) {
            Log.w(TAG, e);
            // On failure the native player is released and null is returned, so the caller stores
            // null and later beeps are skipped.
            mediaPlayer.release();
            return null;
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra)  {
        // Returning true marks every error as handled.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // 媒体服务已终止，关闭当前页面
            activity.finish();
        } else {
            // 其他媒体错误：释放当前 MediaPlayer 并重新创建
            close();
            // close nulls the field first, so the null check in updatePreferences passes and a
            // fresh player is built if playBeep is still true.
            updatePreferences();
        }
        return true;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes a second close a no-op and allows updatePreferences to
            // rebuild.
            mediaPlayer = null;
        }
    }

}
