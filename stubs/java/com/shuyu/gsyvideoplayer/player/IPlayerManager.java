/* Stand-in for GSYVideoPlayer, which no registry serves: the media engine behind the video manager. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

public interface IPlayerManager {
    void initVideoPlayer(Context context, String url, boolean looping);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();
}
