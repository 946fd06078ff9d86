/*
 * Shows an overlay by inflating a full-screen transparent root layer and adding it to the
 * Activity's content frame; dismissing removes it again. The constructor builds the layout
 * parameters first, then init inflates the root and places the content container with them.
 * Subclasses add their own views into rootView. The shown and dismissing flags, together with
 * whether the outmost container is found in the content frame, decide whether show and dismiss
 * act. Removal is posted to the content frame's queue, so the dismiss listener runs after the
 * current event has finished.
 */
package com.cylevo.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;

public class BasePickerView {
    protected ViewGroup rootView;
    protected ViewGroup contentContainer;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Dismisses on the first touch-down on the outer area and returns false so the event still
     * reaches other handlers.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) dismiss();
            return false;
        }
    };
    private Context context;
    private ViewGroup decorView;
    private com.bigkoo.pickerview.listener.OnDismissListener dismissListener;
    private boolean dismissing;
    private boolean shown;

    protected void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The cast means the context must be an Activity; the root is added to this content frame
        // rather than to a separate window.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        // Inflated with attachToRoot false so show and dismiss can attach and detach it
        // repeatedly.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, decorView, false);
        rootView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(layoutParams);

    }

    private void addToDecor(View rootView) {
        decorView.addView(rootView);
    }

    public BasePickerView(Context context) {
        // Must be set before init, which applies it to the content container: full width, wrapped
        // height, pinned to the top.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        this.context = context;
        init();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        shown = true;
        addToDecor(rootView);
    }

    public boolean isShowing() {
        // True only while the root is attached to the content frame and show has run; either one
        // alone is not enough.
        return decorView.findViewById(R.id.outmost_container) != null && shown;
    }

    public void dismiss() {
        // A repeat call is ignored only when a removal is already pending and the view is no
        // longer marked shown.
        if (dismissing) {
            if (!shown) {
                return;
            }
        }
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                shown = false;
                dismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        // Set after posting; the posted runnable clears it once the view has been removed.
        dismissing = true;
    }

    public BasePickerView setTouchDismiss(boolean touchDismiss) {
        // Works on the inflated root, so it can be called any time after construction, before or
        // after show.
        View outmost = rootView.findViewById(R.id.outmost_container);
        if (touchDismiss) {
            outmost.setOnTouchListener(touchListener);
        } else {
            outmost.setOnTouchListener(null);
        }
        return this;
    }
}
