package com.calbedor.live.player.view;

import android.graphics.Bitmap;

/**
 * What a media controller may ask of and do to the player it controls. Times are in milliseconds.
 */
public interface MediaPlayerControl {
    Bitmap getCurrentBitmap();

    long getDuration();

    int getBufferPercentage();

    long getCurrentPosition();

    void start();

    void pause();

    void stop();

    void restart();

    void seekTo(long position);

    boolean isPlaying();

    boolean isBuffering();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();
}
