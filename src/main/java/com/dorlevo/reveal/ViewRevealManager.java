package com.dorlevo.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Simulated circular reveal: while an animator made here runs, the parent (a RevealViewGroup) clips
 * the target child to a growing or shrinking circle in applyReveal.
 */
public class ViewRevealManager {

    private final Map<View, RevealParams> running = new HashMap<>();

    /**
     * @return true below Lollipop, where no native circular reveal exists
     */
    public boolean usesSimulatedReveal() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public Animator createAnimator(final RevealParams params) {
        ValueAnimator animator = ValueAnimator.ofFloat(params.startRadius, params.endRadius);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.radius = (float) animation.getAnimatedValue();
                View parent = (View) params.target.getParent();
                if (parent != null) {
                    parent.invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                params.radius = params.startRadius;
                running.put(params.target, params);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(params.target);
                View parent = (View) params.target.getParent();
                if (parent != null) {
                    parent.invalidate();
                }
            }
        });
        return animator;
    }

    /**
     * Clips the canvas for child while its reveal runs.
     *
     * @return true when a clip was applied
     */
    public boolean applyReveal(Canvas canvas, View child) {
        RevealParams params = running.get(child);
        if (params == null) {
            return false;
        }
        Path path = new Path();
        path.addCircle(child.getLeft() + params.centerX, child.getTop() + params.centerY, params.radius, Path.Direction.CW);
        canvas.clipPath(path);
        return true;
    }

    /**
     * Target view, centre (in the view's coordinates) and radii of one reveal.
     */
    public static class RevealParams {
        final View target;
        final int centerX;
        final int centerY;
        final float startRadius;
        final float endRadius;
        float radius;

        public RevealParams(View target, int centerX, int centerY, float startRadius, float endRadius) {
            this.target = target;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
            this.radius = startRadius;
        }
    }

    /**
     * Gives the target the requested layer type while the reveal runs and restores it afterwards.
     */
    public static class RevealListener extends AnimatorListenerAdapter {
        private final RevealParams params;
        private final int layerType;
        private int originalLayerType;

        public RevealListener(RevealParams params, int layerType) {
            this.params = params;
            this.layerType = layerType;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            originalLayerType = params.target.getLayerType();
            params.target.setLayerType(layerType, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            params.target.setLayerType(originalLayerType, null);
        }
    }
}
