/*
 * A FrameLayout that passes each child's canvas through a ViewRevealManager before drawing the
 * child, so the manager can change the canvas for that child alone. The layout creates a default
 * manager, and setViewRevealManager can replace it.
 */
package com.dorlevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlevo.reveal.RevealViewGroup;
import com.dorlevo.reveal.ViewRevealManager;

public class RevealFrameLayout extends FrameLayout implements RevealViewGroup{
    private ViewRevealManager viewRevealManager = new ViewRevealManager();

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean invalidate = true;
        boolean clipped;
        try {
            // save, together with the restore in finally, undoes any matrix or clip change made by
            // applyReveal, so the change never reaches the next child, even if drawing throws.
            canvas.save();
            clipped = viewRevealManager.applyReveal(canvas, child);
            invalidate = super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
        // The child's own request for invalidation is passed on whether or not the reveal manager
        // reported a clip.
        return invalidate;
    }

    public void setViewRevealManager(ViewRevealManager globalRevealManager) {
        // A null manager is refused because drawChild calls the manager each time it draws a
        // child.
        if (globalRevealManager == null)
            throw new NullPointerException("ViewRevealManager is null");
        this.viewRevealManager = globalRevealManager;
    }

    @Override
    public ViewRevealManager getViewRevealManager() {
        return viewRevealManager;
    }
}
