/*
 * Plays a one-time swipe hint: an animated hand, a fading bar and a tip text, first for vertical
 * swiping and then, on a later call, for horizontal swiping. Whether each hint has already been
 * shown is stored in AppPrefs. showGuide reads those flags, picks a mode, writes the matching
 * flag, positions the views for that mode and starts the animations. When the hand animation ends
 * the view hides itself, and detaching from the window cancels any running animations.
 */
package com.pa.health.shortvedio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.sp.AppPrefs;
import com.pa.health.shortvedio.R;
import com.cylevo.util.DensityUtil;

public class GuideHandView extends LinearLayout {

    /*
     * 手势图标
     * */
    private ImageView handImage;

    /*
     * 引导条图标
     * */
    private ImageView barImage;

    private TextView tipText;

    /**
     * Kept in fields so cancelAnimations can stop them later.
     */
    private TranslateAnimation translateAnimation;
    private AlphaAnimation alphaAnimation;
    private AnimationSet animationSet;
    private AlphaAnimation barAlphaAnimation;

    /**
     * 手势平移的像素距离
     */
    private int translateDistance = 0;

    /*
     * 手势动画两种，  0：左右； 1：上下；
     * */
    private int guideMode = -1;
    /**
     * Snapshot taken at construction only; showGuide never updates these fields, so its early
     * return fires only when both guides were already stored before this view was created.
     */
    boolean verticalGuideShown,horizontalGuideShown;

    public GuideHandView(@NonNull Context context) {
        this(context, null);
    }

    public GuideHandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The -1 defStyleAttr is passed straight on to the three-argument constructor.
        this(context, attrs, -1);
    }

    public GuideHandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        translateDistance =  DensityUtil.dp2px(getContext(), 120);

        // The layout is inflated with this view as parent but not attached, then added exactly
        // once through addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_layout_video_play_guide, this, false);
        handImage = view.findViewById(R.id.view_guide_hand);
        barImage = view.findViewById(R.id.view_guide_bar);
        tipText = view.findViewById(R.id.guide_tip);

        addView(view);

        verticalGuideShown = AppPrefs.isShortVideoVerticalGuide();
        horizontalGuideShown = AppPrefs.isShortVideoHorizontalGuide();
    }

    public void showGuide() {

        if (verticalGuideShown && horizontalGuideShown){
            return;
        }

        // Reading the preferences again picks up writes made after construction, including this
        // instance's own earlier showGuide calls, which the cached fields miss.
        boolean VerticalGuideShown = AppPrefs.isShortVideoVerticalGuide();
        if (VerticalGuideShown) {
            // This local shadows the field of the same name, so the field keeps its
            // construction-time value.
            boolean horizontalGuideShown = AppPrefs.isShortVideoHorizontalGuide();
            if (horizontalGuideShown) {
                setVisibility(GONE);
                cancelAnimations();
                return;
            }
            // The flag is stored before anything animates, so even if the animation is cut short
            // this hint is not shown again. The order is vertical first, then horizontal, then
            // nothing.
            AppPrefs.setShortVideoHorizontalGuide(true);
            guideMode = 0;
        } else {
            AppPrefs.setShortVideoVerticalGuide(true);
            guideMode = 1;
        }

        // The casts require the inflated hand and tip views to sit in a FrameLayout; any other
        // parent causes a ClassCastException here.
        FrameLayout.LayoutParams handLayoutParams = (FrameLayout.LayoutParams) handImage.getLayoutParams();
        FrameLayout.LayoutParams tipLayoutParams = (FrameLayout.LayoutParams) tipText.getLayoutParams();
        // Mode 1 places the hand for an upward swipe with an unrotated bar; mode 0 places it for a
        // leftward swipe and rotates the bar by 270 degrees.
        if (guideMode == 1){
            handLayoutParams.topMargin = DensityUtil.dp2px(getContext(),60);
            handLayoutParams.leftMargin = DensityUtil.dp2px(getContext(),25);
            tipLayoutParams.topMargin = DensityUtil.dp2px(getContext(),130);
            tipText.setText(getResources().getString(R.string.shortvideo_guide_vertical_txt));
            barImage.setRotation(0);
        }else {
            handLayoutParams.topMargin = DensityUtil.dp2px(getContext(),35);
            handLayoutParams.leftMargin = DensityUtil.dp2px(getContext(),60);
            tipLayoutParams.topMargin = DensityUtil.dp2px(getContext(),110);
            tipText.setText(getResources().getString(R.string.shortvideo_guide_horizontal_txt));
            barImage.setRotation(270);
        }

        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
        }

        // Each pass of the hand fades it in from fully transparent.
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setRepeatCount(2);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        if (guideMode == 1) {
            // The hand moves straight up from its current translationY by translateDistance, with
            // no horizontal movement.
            translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, handImage.getTranslationY(),
                    TranslateAnimation.ABSOLUTE, handImage.getTranslationY() - translateDistance);
        } else {
            // The hand moves left from its current translationX by translateDistance, with no
            // vertical movement.
            translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, handImage.getTranslationX(),
                    TranslateAnimation.ABSOLUTE, handImage.getTranslationX() - translateDistance,
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, 0
            );
        }

        translateAnimation.setDuration(1200);
        translateAnimation.setRepeatCount(2);
        translateAnimation.setRepeatMode(Animation.RESTART);

        // Passing true shares the interpolator set below, so both the fade and the slide
        // accelerate and then decelerate together.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setRepeatCount(2);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(1200L);

        // The hand starts moving half a second after the call.
        animationSet.setStartOffset(500);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding here ends the guide. Writing the flag again for the current mode has the
                // same effect as the write made before the animation started.
                setVisibility(GONE);
                if (guideMode == 1) {
                    AppPrefs.setShortVideoVerticalGuide(true);
                } else {
                    AppPrefs.setShortVideoHorizontalGuide(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        handImage.startAnimation(animationSet);

        // The bar fades in on its own 1700 ms cycle, separate from the hand; with a repeat count
        // of 2 it runs three passes.
        barAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        barAlphaAnimation.setRepeatCount(2);
        barAlphaAnimation.setRepeatMode(Animation.RESTART);
        barAlphaAnimation.setDuration(1700L);

        barImage.startAnimation(barAlphaAnimation);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the hint when the view leaves the window so the animations do not keep running.
        cancelAnimations();
    }

    /**
     * Each animation is nulled after being cancelled, so repeated calls are harmless.
     */
    private void cancelAnimations(){
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }

        if (animationSet != null) {
            animationSet.cancel();
            animationSet = null;
        }

        if (barAlphaAnimation != null) {
            barAlphaAnimation.cancel();
            barAlphaAnimation = null;
        }
    }
}
