package com.calbedor.live.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The base of the controls laid over a live video view. The view hands itself over as the player
 * control, and tells the controls each change of the play state.
 */
public abstract class MediaController extends FrameLayout {

    protected MediaPlayerControl mMediaPlayerControl;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayerControl(MediaPlayerControl mediaPlayerControl) {
        mMediaPlayerControl = mediaPlayerControl;
    }

    /** Called with each new play state (the LiveVideoView.STATE_* values). */
    public abstract void onPlayStateChanged(int playState);

    /** Brings the controls back to their first state. */
    public abstract void reset();
}
