/*
 * Lets a caller subclass it and override only the playback callbacks it needs instead of
 * implementing the whole VideoPlayerListener; every method here has an empty body, so an event
 * that is not overridden is dropped.
 */
package com.pa.health.videoplayer;

/**
 * A VideoPlayerListener that ignores every event; override the ones needed.
 */
public class VideoPlayerAdapter implements VideoPlayerListener {

    @Override
    public void onPrepared() {
    }

    @Override
    public void onAutoCompletion() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }
}
