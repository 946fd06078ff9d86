/* Stand-in for GSYVideoPlayer, which no registry serves: the ijk engine. No decoder runs here: a clip opens with its position at 0 and a length of 0, as a clip
 * that has played to its end. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel = 6;
    private boolean playing;
    private long position;

    /** Sets the engine's log level (1 = verbose ... 8 = silent). */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public void initVideoPlayer(Context context, String url, boolean looping) {
        playing = false;
        position = 0;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, Math.min(position, getDuration()));
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        playing = false;
        position = 0;
    }
}
