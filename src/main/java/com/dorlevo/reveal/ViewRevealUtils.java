package com.dorlevo.reveal;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Utility class for showing or hiding views with circular reveals. These methods handle differences
 * between versions of the SDK, including creating a simulated animation when the version is
 * pre-Lollipop.
 */
public final class ViewRevealUtils {

    private static final boolean circularRevealSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static Animator createRevealAnimator(View revealView, int x, int y,
                                                float startRadius, float endRadius) {
        // Uses a software layer by default for the simulated reveal.
        return createRevealAnimator(revealView, x, y, startRadius, endRadius, View.LAYER_TYPE_SOFTWARE);
    }

    /**
     *
     * @param revealView view for reveal animation applied
     * @param x center x which the animation starts
     * @param y center y which the animation starts
     * @param startRadius radius of animation start
     * @param endRadius radius of animation end
     * @param layerType  layer type allow user change animation mode
     * @return Animator of reveal animation
     */
    public static Animator createRevealAnimator(View revealView, int x, int y,
                                                float startRadius, float endRadius, int layerType) {
        // Throws unless the direct parent implements RevealViewGroup, because the reveal manager
        // is taken from that parent.
        if (!(revealView.getParent() instanceof RevealViewGroup)) {
            throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
        }

        ViewRevealManager viewRevealManager = ((RevealViewGroup) revealView.getParent()).getViewRevealManager();
        // The native circular reveal is used only on Lollipop and later, and only when the manager
        // does not ask for simulation. The layerType argument is then ignored.
        if (!viewRevealManager.usesSimulatedReveal() && circularRevealSupported) {
            return ViewAnimationUtils.createCircularReveal(revealView, x, y, startRadius, endRadius);
        }

        ViewRevealManager.RevealParams revealParams = new ViewRevealManager.RevealParams(revealView, x, y, startRadius, endRadius);
        Animator animator = viewRevealManager.createAnimator(revealParams);
        // A RevealListener is added only when the requested layer type differs from the view's
        // current one.
        if (layerType != revealView.getLayerType()) {
            animator.addListener(new ViewRevealManager.RevealListener(revealParams, layerType));
        }
        return animator;
    }
}
