/*
 * Shows an integer progress value as text and lets a SmoothHandler animate that value toward a
 * target percentage. setSmoothPercent lazily creates the handler, which calls setPercent;
 * setPercent turns the fraction into a progress value that setProgress both displays and reports
 * back to the handler.
 */
package com.pa.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

/**
 * 文字动画
 *
 */
@SuppressLint("AppCompatCustomView")
public class AnimTextView extends TextView implements ISmoothTarget {
    private int max = 100;
    private int progress;
    private SmoothHandler smoothHandler;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setProgress(int progress){
        if (smoothHandler != null) {
            // Once a handler exists, every progress change is reported as a fraction of max, e.g.
            // 30 of 100 commits 0.3.
            smoothHandler.commitPercent(((float) progress / (float) getMax()));
        }
        this.progress = progress;
        setText(String.valueOf(progress));
    }

    public int getProgress(){
        return this.progress;
    }

    public int getMax(){
        return max;
    }

    public void setMax(int max){
        this.max = max;
    }

    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    public void setSmoothPercent(float percent, long duration) {
        getSmoothHandler().loopSmooth(percent, duration);
    }

    @Override
    public float getPercent() {
        return (float) getProgress() / (float) getMax();
    }

    @Override
    public void setPercent(float percent) {
        // Rounds up, so 0.423 with max 100 gives ceil(42.3) = 43, and with a positive max a
        // positive percent never shows 0.
        int progress = (int) Math.ceil(percent*getMax());
        setProgress(progress);
    }
    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            // The weak reference lets the handler point at this view without keeping it alive.
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return smoothHandler;
    }
}
