package com.calbedor.live.player.view;

/**
 * Told what the live video view's player does: buffering, the video size, the first frame and each
 * change of the play state (the LiveVideoView.STATE_* values).
 */
public interface OnLivePlayerListener {
    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);

    void onFirstFrame();

    void onPlayStateChanged(int state);
}
