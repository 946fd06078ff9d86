/*
 * Animates a view flying from a start point to an end point, moving in a straight line while it
 * shrinks, fades and spins, all together for 500 ms. flyView places the view in a new transparent
 * full-screen LinearLayout added to the window's decor view. The view is that layout's only child
 * at its top-left, so the start and end translations act as coordinates from that corner. When the
 * animation ends, the view and its overlay are removed and the optional listener is told.
 */
package com.cylevo.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * 类描述：飞入动画
 */

public class FlyAnimator {

    /**
     * Both callbacks are called from the animator listener on start and end, and only if a
     * non-null listener was passed.
     */
    public interface FlyAnimationListener {
        /**
         * 动画开始事件
         */
        void onFlyStart();

        /**
         * 动画结束事件
         */
        void onFlyEnd();
    }

    /**
     * 创建一个平移动画的View放置层
     *
     * @param activity activity
     * @return overlayLayout
     */
    private static ViewGroup createOverlayLayout(final Activity activity) {
        // Overlays are added to the decor view, so they sit above the activity's content.
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout overlayLayout = new LinearLayout(activity);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(lp);
        overlayLayout.setId(Integer.MAX_VALUE);
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        // Each call adds its own overlay, so flights running at the same time do not share a
        // layer.
        decorView.addView(overlayLayout);
        return overlayLayout;
    }

    /**
     * 飞入动画方法，同时执行：
     * 1.直线平移
     * 2.缩小
     * 3.淡出
     * 4.旋转
     *
     * @param activity activity
     * @param view     view
     * @param start    起点
     * @param end      最终点
     * @param listener 动画监听
     */
    public static void flyView(final Activity activity, final View view, final int[] start, int[] end,
                               final FlyAnimationListener listener) {
        //未指定终点时，默认为屏幕右上方
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The caller's end array is modified in place. A zero x becomes the screen width minus
        // dpToPx(activity, 90); for example, 1080 wide with 270 returned gives 810.
        if (end[0] == 0) {
            end[0] = displayMetrics.widthPixels - DensityUtil2.dpToPx(activity, 90);
        }
        // A zero coordinate is treated as unset, so an end exactly at 0 is replaced by the
        // default.
        if (end[1] == 0) {
            end[1] = DensityUtil2.dpToPx(activity, 10);
        }
        //创建一个平移动画层放置View
        final ViewGroup overlayLayout = createOverlayLayout(activity);
        // The view must not already have a parent; the platform throws IllegalStateException when
        // a view with a parent is added.
        overlayLayout.addView(view);
        // 构造平移动画
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", (float) start[0], (float) end[0]);
        translationX.setInterpolator(new LinearInterpolator());
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", (float) start[1], (float) end[1]);
        translationY.setInterpolator(new LinearInterpolator());
        // 构造缩放动画
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.2f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.2f);
        // 构造渐变动画
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.4f);
        // 构造自身旋转动画
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 360.0f, 0.0f);
        // 将动画添加到一个 AnimatorSet 集合中
        final AnimatorSet animatorSet = new AnimatorSet();
        // Every animator joins the first through with(), so all of them run at the same time.
        animatorSet.play(translationX)
                .with(translationY)
                .with(scaleX)
                .with(scaleY)
                .with(alpha)
                .with(rotation);
        // The duration set on the AnimatorSet applies to each child, so every property runs for
        // 500 ms.
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // The view is made visible as the animation starts, so callers may pass a hidden
                // view.
                view.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onFlyStart();
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // The view and its overlay are removed from the decor view at the end.
                view.setVisibility(View.GONE);
                overlayLayout.removeView(view);
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(overlayLayout);
                if (listener != null) {
                    listener.onFlyEnd();
                }
            }
        });
        animatorSet.start();
    }
}
