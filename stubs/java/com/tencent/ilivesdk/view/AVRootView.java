/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: the view that holds the video pictures of a call. No camera or stream runs here, so it shows nothing. */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    private boolean autoOrientation = true;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    /** Swaps the places of two video pictures; there are none here. */
    public void swapVideoView(int index1, int index2) {
    }
}
