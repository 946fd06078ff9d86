/* Stand-in for GSYVideoPlayer, which no registry serves: what a player view asks of its video manager. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    void prepare(String url, boolean looping);

    void releaseMediaPlayer();

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    /** Starts caching the start of a clip; false when that cannot be done. */
    boolean cachePreview(Context context, File cacheDir, String url);
}
