package com.pa.health.shortvedio.widget.floatball.listener;

/**
 * What the float ball tells its owner: timing started or paused, one loop or all loops of the
 * ring done, the red packet animation ended, the bubble text tapped.
 */
public interface FloatBallActionListener {

    void onTimerStart();

    void onTimerPause();

    void onLoopFinished();

    void onAllLoopsFinished();

    void onRedPacketAnimEnd();

    void onBubbleClick();
}
