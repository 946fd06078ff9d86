/*
 * Adds an inflated skeleton view to a container and tags it so that hide can find and remove it
 * later. While the skeleton shows, its alpha can be made to pulse. Because show calls hide first,
 * these methods leave at most one tagged skeleton in a container. The Fragment variants do the
 * same on the fragment's root view when that root is a ViewGroup.
 */
package com.pa.health.insurance.productlist.shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * Shows a skeleton layout (grey placeholders) while a list loads, pulsing when shimmer is on, and
 * removes it again.
 */
public class ShimmerUtils {

    /**
     * findViewWithTag compares tags with equals and searches the container and its descendants.
     * Any other view tagged with this same string would therefore also be found, and removed, by
     * hide.
     */
    private static final String TAG_SKELETON = "shimmer_skeleton";

    /** Shows the skeleton layout in container, over what it holds. */
    public static void show(ViewGroup container, int layoutRes, boolean shimmer) {
        if (container == null) {
            return;
        }
        hide(container);
        // attachToRoot is false, so the container only supplies layout params. The view is then
        // added by the explicit addView below, after the existing children. It covers them only in
        // a container that stacks its children.
        View skeleton = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        skeleton.setTag(TAG_SKELETON);
        container.addView(skeleton);
        // Makes the container visible even if it was gone before. hide does not restore the
        // earlier visibility.
        container.setVisibility(View.VISIBLE);
        if (shimmer) {
            // The pulse fades alpha from 1 to 0.4 over 800 ms, then plays back in reverse, with no
            // end. It stops only when hide clears it.
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(800);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            skeleton.startAnimation(pulse);
        }
    }

    public static void hide(ViewGroup container) {
        if (container == null) {
            return;
        }
        View skeleton = container.findViewWithTag(TAG_SKELETON);
        if (skeleton != null) {
            // Stops the endless pulse started in show before the view is taken out.
            skeleton.clearAnimation();
            container.removeView(skeleton);
        }
    }

    /** Shows the skeleton over the fragment's view. */
    public static void showSkeleton(Fragment fragment, int layoutRes, boolean shimmer) {
        // instanceof is false for a null view. So when a fragment has no view yet, or no longer
        // has one, the call does nothing instead of throwing. The fragment itself must not be
        // null.
        if (fragment.getView() instanceof ViewGroup) {
            show((ViewGroup) fragment.getView(), layoutRes, shimmer);
        }
    }

    public static void hideSkeleton(Fragment fragment) {
        if (fragment.getView() instanceof ViewGroup) {
            hide((ViewGroup) fragment.getView());
        }
    }
}
