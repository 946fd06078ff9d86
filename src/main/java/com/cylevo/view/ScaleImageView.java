/*
 * Image view that loads a picture from a URL through ImageLoader. Once the loader reports the
 * resource ready, the view pulses in place without end, scaling between 100% and 120% around its
 * center. The load callback calls startScaleAnimation, which posts the animation setup to the
 * view's message queue.
 */
package com.cylevo.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.base.image.ImageLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ScaleImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 缩小放大的动画
     */
    private void startScaleAnimation() {
        // Posted rather than run directly, so the animation is built and started on the UI thread
        // in a later message, outside the loader's callback.
        post(new Runnable() {
            @Override
            public void run() {
                // 缩放动画
                ScaleAnimation animation = new ScaleAnimation(
                        1.0f,  // 初始时X轴的缩放系数
                        1.2f, // X轴的缩放系数
                        1.0f, // Y轴的缩放系数
                        1.2f, // Y轴的缩放系数
                        ScaleAnimation.RELATIVE_TO_SELF,  // 相对于自身还是父布局 ，绘制中心点
                        0.5f,  // 绘制的中心点X轴坐标为自身宽度的1/2
                        ScaleAnimation.RELATIVE_TO_SELF, // 相对于自身还是父布局 ，绘制中心点
                        0.5f);  // 绘制的中心点Y轴坐标为自身高度的1/2

                // 动画的持续时间，单位ms
                animation.setDuration(500);

                // Keeps the last frame's scale applied once the animation ends instead of snapping
                // back to 1.0.
                animation.setFillAfter(true);
                // 重复执行的次数，-1 一直执行，在代码上写为 Animation.INFINITE
                animation.setRepeatCount(-1);
                // 动画方向
                animation.setRepeatMode(Animation.REVERSE);
                //如果想要把动画作用到实体view上，是需要调用View的startAnimation方法
                startAnimation(animation);
            }
        });
    }

    /**
     * Each call starts a new load; when it completes, startAnimation replaces any animation
     * already running on this view.
     */
    public void setImageViewUrl(Activity activity, String url){
        ImageLoader.getInstance().loadImageWithListener(activity, url, this, new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                startScaleAnimation();
            }
        });
    }
}
