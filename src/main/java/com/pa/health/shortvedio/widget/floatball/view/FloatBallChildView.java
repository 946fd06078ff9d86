/*
 * Floating-ball widget that inflates its layout into itself and wraps a circular progress view, a
 * red-bag image, two tip texts and a points label. Progress and arc-style calls pass straight
 * through to the inner CircleProgressView. Tips shown by showText hide after 5 seconds or when
 * tapped, and report to the single AnimFinishListener. startIntegrateAnim fades in a "+n" label.
 * When that fade ends, a weakly held ResetRunnable restores the red-bag image a second later and
 * reports onAnimFinished, unless resetState set the shared cancelled flag.
 */
package com.pa.health.shortvedio.widget.floatball.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.pa.health.shortvedio.R;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;

/**
 * 悬浮球子View
 */
public class FloatBallChildView extends RelativeLayout {
    private CircleProgressView circleProgress;
    private ImageView redBagImage;
    private TextView topTextView;
    private TextView bottomTextView;
    private TextView integrateText;
    /**
     * Single listener for all callbacks. When it is null, tips still hide and the red bag is still
     * reset on cancel, but nothing is reported and no ResetRunnable is posted after the fade.
     */
    private AnimFinishListener onAnimFinishListener;
    /**
     * Set by resetState before cancelling so the ResetRunnable posted from onAnimationEnd skips
     * onAnimFinished. ResetRunnable clears the flag again after each run.
     */
    private boolean cancelled;
    /**
     * Holds only the latest fade animator so resetState and onDetachedFromWindow can cancel it.
     */
    private ObjectAnimator animator;
    /**
     * Kept so a new showText call can remove the previous pending hide before posting its own.
     */
    private Runnable topHideRunnable;
    private Runnable bottomHideRunnable;

    public FloatBallChildView(Context context) {
        super(context);
        initView();
    }

    public FloatBallChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatBallChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root with attachToParent true inflates the children directly into this
        // RelativeLayout, so the returned view is this view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.floatball_layout,this, true);
        circleProgress = inflate.findViewById(R.id.circleProgress);
        topTextView = inflate.findViewById(R.id.tv_float_text_top);
        bottomTextView = inflate.findViewById(R.id.tv_float_text_bottom);
        redBagImage = inflate.findViewById(R.id.iv_redbag);
        integrateText = inflate.findViewById(R.id.tv_integrate);
        // A tap hides the tip only if it is on screen and then fires both onTextClicked and
        // onTextAutoHidden, so listeners see the same hide event as a timeout.
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               CrashTrail.getInstance().onClickEventEnter(v, FloatBallChildView.class);
               if (topTextView.isShown()){
                   topTextView.setVisibility(INVISIBLE);
                   if (onAnimFinishListener != null) {
                       onAnimFinishListener.onTextClicked();
                       onAnimFinishListener.onTextAutoHidden();
                   }
               }
            }
        });
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FloatBallChildView.class);
                if (bottomTextView.isShown()){
                    bottomTextView.setVisibility(INVISIBLE);
                    if (onAnimFinishListener != null) {
                        onAnimFinishListener.onTextClicked();
                        onAnimFinishListener.onTextAutoHidden();
                    }
                }
            }
        });
    }
    public CircleProgressView getCircleProgressWidget() {
        return circleProgress;
    }
    /**
     * 设置提示信息
     */
    public void showText(int type, String info){
        // Empty or null text does nothing, leaving any current tip and its timer untouched.
        if(TextUtils.isEmpty(info) || topTextView == null) return;

        // Type 1 targets the top text; every other value targets the bottom text.
        if(type == 1){
            topTextView.setText(info);
            topTextView.setVisibility(VISIBLE);
            // Removing the old runnable restarts the timer on repeat calls. For example, calls at
            // 0 s and 3 s hide the tip at 8 s instead of at 5 s.
            topTextView.removeCallbacks(topHideRunnable);
            topHideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (topTextView != null) {
                        topTextView.setVisibility(INVISIBLE);
                    }
                    if (onAnimFinishListener != null) {
                        onAnimFinishListener.onTextAutoHidden();
                    }
                }
            };
            topTextView.postDelayed(topHideRunnable, 5000);
        }else{
            // Mirrors the top branch with its own runnable, so the two tips time out
            // independently.
            bottomTextView.setText(info);
            bottomTextView.setVisibility(VISIBLE);
            bottomTextView.removeCallbacks(bottomHideRunnable);
            bottomHideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (bottomTextView != null){
                        bottomTextView.setVisibility(INVISIBLE);
                    }
                    if (onAnimFinishListener != null) {
                        onAnimFinishListener.onTextAutoHidden();
                    }
                }
            };
            bottomTextView.postDelayed(bottomHideRunnable, 5000);
        }
    }
    /**
     * 隐藏提示信息
     */
    public void hideTexts(){
        // isShown also requires every ancestor to be visible, so a tip inside a hidden parent
        // keeps its VISIBLE state here.
        if (topTextView.isShown()) {
            topTextView.setVisibility(INVISIBLE);
        }
        if (bottomTextView.isShown()) {
            bottomTextView.setVisibility(INVISIBLE);
        }
    }
    /**
     * 开始绘制进度条
     */
    public void startProgress() {
        circleProgress.startAnim();
    }
    /**
     * 停止绘制进度条
     */
    public void stopProgress() {
        circleProgress.pauseAnim();
    }
    /**
     * 取消积分动画并重置红包图片
     */
    public void resetState() {
        // Only a started animator is cancelled, and only then is cancelled set, so an idle call
        // just resets the image. Cancelling still triggers onAnimationEnd, which posts
        // ResetRunnable to clear the flag.
        if(animator != null && animator.isStarted()) {
            cancelled = true;
            animator.cancel();
        }
        setRedBagImage(R.drawable.rb_v2_00011);
    }
    /**
     * 设置进度条动画时间
     */
    public void setAnimTime(long time){
        circleProgress.setAnimTime(time);
    }
    /**
     * 设置进度条属性
     */
    public void setArcStyle(int width, int color){
        circleProgress.setArcStyle(width, color);
    }
    /**
     * 设置进度条背景属性
     */
    public void setBgArcStyle(int width, int color){
        circleProgress.setBgArcStyle(width, color);
    }
    /**
     * 设置背景颜色
     */
    public void setCenterBgColor(int color) {
        circleProgress.setBgCircleColor(color);
    }

    public void setProgressPercent(int integrateProgress){
        circleProgress.setProgressPercent(integrateProgress);
    }
    public float getProgressPercent(){
       return circleProgress.getProgressPercent();
    }
    public ImageView getImageViewAnim(){
        return redBagImage;
    }
    /**
     * 设置三级积分文案
     */
    public void setIntegralInfo(int curCount, int totalCount) {
        integrateText.setVisibility(VISIBLE);
        // For example, 3 of 5 shows the progress string formatted with both counts, while 5 of 5
        // or 6 of 5 shows the completion string.
        if (curCount < totalCount){
            integrateText.setText(String.format(getResources().getString(R.string.floatball_integral_info),curCount,totalCount));
        }else{
            integrateText.setText(getResources().getString(R.string.floatball_integral_complete));}
    }
    /**
     * 开始+n积分动画
     */
    public void startIntegrateAnim(int integral) {
        LogUtil.e("float","startIntergrateAnim--");
        integrateText.setVisibility(VISIBLE);
        integrateText.setText(String.format(getResources().getString(R.string.floatball_integral_add), integral));
        // Each call builds a new animator and overwrites the field without cancelling any earlier
        // one.
        animator = ObjectAnimator.ofFloat(integrateText,"alpha",0f,1f);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator also calls this after a cancel, so ResetRunnable is posted then
                // too; the cancelled flag is what stops onAnimFinished in that case.
                if (onAnimFinishListener != null) {
                    postDelayed(new ResetRunnable(FloatBallChildView.this), 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                LogUtil.e("float","onAnimationCancel--");
                // Restores the default image at once on cancel, in addition to the delayed reset
                // that ResetRunnable performs.
                setRedBagImage(R.drawable.rb_v2_00011);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Static and weakly referencing the view, so a pending post does not keep a discarded view
     * alive.
     */
    private static class ResetRunnable implements Runnable {
        private WeakReference<FloatBallChildView> viewRef;
        private ResetRunnable(FloatBallChildView floatBallChildView) {
            this.viewRef = new WeakReference<>(floatBallChildView);
        }
        @Override
        public void run() {
            if(viewRef == null || viewRef.get() == null) return;
            viewRef.get().setRedBagImage(R.drawable.rb_v2_00011);
            // Reports completion only for a run that was not cancelled by resetState.
            if (!viewRef.get().cancelled && viewRef.get().onAnimFinishListener != null) {
                viewRef.get().onAnimFinishListener.onAnimFinished();
            }
            // Cleared after every run so the next fade reports normally.
            viewRef.get().cancelled = false;
        }
    }

    public void setOnAnimFinishListener(AnimFinishListener listener) {
        this.onAnimFinishListener = listener;
    }

    /**
     * onAnimFinished follows an uncancelled points fade; onTextClicked and onTextAutoHidden follow
     * a tip being tapped or timing out.
     */
    public interface AnimFinishListener{
        void onAnimFinished();
        void onTextClicked();
        void onTextAutoHidden();
    }

    /**
     * 设置红包图片
     * @param resId
     */
    private void setRedBagImage(@DrawableRes int resId) {
        redBagImage.setImageResource(resId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is nulled so a later resetState sees no animator and only resets the image.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
