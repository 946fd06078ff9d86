/*
 * Groups the player callback interfaces; PAVideoPlayer implements this interface, so it can name
 * the nested listener types without qualification.
 */
package com.pa.health.videoplayer;

/**
 * Function: 视频接口回调
 *
 */
public interface VideoPlayerListeners {
    interface LifeCycleListener {
        void onStart();

        void onPause();

        void onRelease();
    }

    interface ClickListener {
        void onClick();
    }
    interface ProgressListener {
        void onProgress(int progress, int secProgress, int currentPosition,
                        int duration);
    }

    interface GestureListener {
        void onSingleTap();

        void onDoubleTap();
    }

}
