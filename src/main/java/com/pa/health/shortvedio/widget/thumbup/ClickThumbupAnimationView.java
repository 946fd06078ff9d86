/*
 * Like-button widget that stacks a like icon, a ring view, a dots view and a count label from one
 * inflated layout. playLikeAnimation resets the icon, ring and dots to empty, then runs five
 * property animators together in one AnimatorSet: icon scale, outer and inner ring radius, and dot
 * progress. The set is also the guard against overlapping runs and is cancelled on detach. setLike
 * and setLikeNum update the icon state and the count text independently of the animation.
 */
package com.pa.health.shortvedio.widget.thumbup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.CommonUtil2;

/**
 * 点赞动画
 */
public class ClickThumbupAnimationView extends FrameLayout {
    private ImageView likeIcon;
    private ClickCircleView circleView;
    private AnimatorSet animatorSet;
    private ClickDotsView dotsView;
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 makes the icon scale overshoot past 1 before settling, giving the pop effect.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);
    private boolean enabled = true;
    private TextView likeCountText;
    public ClickThumbupAnimationView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ClickThumbupAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClickThumbupAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent and then calling addView gives the inflated root default
        // FrameLayout layout params.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_view_like_button, null);
        likeIcon = inflate.findViewById(R.id.ivLike);
        circleView = inflate.findViewById(R.id.vCircle);
        dotsView = inflate.findViewById(R.id.vDotsView);
        likeCountText = inflate.findViewById(R.id.tv_thumbup);
        addView(inflate);
    }

    public void playLikeAnimation() {
        // A tap during a running animation is ignored instead of restarting it.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        likeIcon.setImageResource(R.drawable.shortvideo_icon_play_like_double_click);
        // The icon stays disabled until the set ends.
        likeIcon.setEnabled(false);
        likeIcon.animate().cancel();
        // Scale starts at 0, not at the animators' 0.2 start value, so the icon stays hidden until
        // the scale animators apply their first frame.
        likeIcon.setScaleX(0f);
        likeIcon.setScaleY(0f);
        // Zeroing every layer first makes a replay start from empty, not from the last frame.
        circleView.setInnerCircleRadiusProgress(0f);
        circleView.setOuterCircleRadiusProgress(0f);
        dotsView.setCurrentProgress(0f);
        animatorSet = new AnimatorSet();
        ///////////circleView //////////////////////////////////////////
        // 通过控制View的某一属性来做动画效果 传入View属性名和未知变量时的数值大小
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, "innerCircleRadiusProgress", 0f, 1f);
        // The inner hole is 100 ms slower than the outer disc, so the ring thins and disappears at
        // about 650 ms.
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(decelerateInterpolator);

        ////////////只改变图标的缩放/////////////////////
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(likeIcon, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(overshootInterpolator);

        // The property name maps to ClickDotsView.setCurrentProgress by reflection.
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, "currentProgress", 0f, 1f);
        dotsAnimator.setDuration(850);
        // With its 100 ms delay plus 850 ms duration, the dots are the longest part, so the set
        // ends at about 950 ms.
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(accelerateDecelerateInterpolator);

        animatorSet.playTogether(
                outerCircleAnimator,
                innerCircleAnimator,
                starScaleYAnimator,
                starScaleXAnimator,
                dotsAnimator
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also reached after cancel, since an AnimatorSet's cancel calls onAnimationEnd,
                // so a detach mid-animation still re-enables the icon.
                likeIcon.setEnabled(true);
            }
        });
        animatorSet.start();
    }

    public void setLike(boolean isLiked,String praiseNum) {
        setLikeNum(praiseNum);
        likeIcon.setImageResource(isLiked ? R.drawable.shortvideo_icon_play_like : R.drawable.shortvideo_icon_play_dislike);
    }

    public void setLikeNum(String count){
        // 解析失败时直接显示原始文案
        String text = count;
        try {
            // For example, " 0 " shows the default like label, a positive value goes through
            // CommonUtil2.formatCount, and text that does not parse, such as "abc", is shown
            // unchanged.
            int likeNum = Integer.parseInt(count.trim());
            text = likeNum <= 0 ? getContext().getString(R.string.shortvideo_thumbup) : CommonUtil2.formatCount(likeNum, 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // The finally block sets the label on both the parsed path and the failed-parse path.
            likeCountText.setText(text);
        }
    }


    @Override
    protected void onDetachedFromWindow() {    //移出屏幕，取消动画
        super.onDetachedFromWindow();
        // Nulling the set lets the next playLikeAnimation skip the running check and build a new
        // set.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
