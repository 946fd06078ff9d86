/*
 * Shows and hides a loading overlay that already exists inside the given root view, and spins its
 * icon while the overlay is visible. On the first showLoading the overlay, icon and text views are
 * looked up by id and cached for later calls. hideLoading cancels the rotation and hides the
 * overlay. Calling hideLoading before any showLoading does nothing, because the overlay has not
 * been looked up yet.
 */
package com.base.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.StringUtils2;

public class LoadingHelper {
    private View rootView;
    private View loadingView;
    private ImageView loadingIcon;
    private TextView loadingText;

    private Animation rotateAnimation;

    public LoadingHelper(View view) {
        this.rootView = view;
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String text) {
        if (loadingView == null) {
            loadingView = rootView.findViewById(R.id.loading_rl);
            loadingIcon = (ImageView) rootView.findViewById(R.id.loading_ani_iv);
            loadingText = (TextView) rootView.findViewById(R.id.loading_tv);
        }
        loadingView.setVisibility(View.VISIBLE);
        // Empty text leaves the text view and the toast background untouched, and nothing here
        // hides the text view, so text from an earlier call stays visible.
        if (!StringUtils2.isEmpty(text)) {
            rootView.findViewById(R.id.toast_ll).setBackgroundResource(R.drawable.custom_toast_bg);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(text);
        }
        startRotation();
    }

    public void hideLoading() {
        if (loadingView != null) {
            cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    private void cancelAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    private void startRotation() {
        // The animation is loaded once and reused across show and hide cycles, so cancelAnimation
        // always stops the same instance that startRotation started.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.rotate_loading);
        }
        loadingIcon.setAnimation(rotateAnimation);
        loadingIcon.startAnimation(rotateAnimation);
    }
}
