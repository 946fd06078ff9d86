/*
 * A floating side image for the 我的页面 screen that slides right and fades while its host scrolls,
 * then slides back when scrolling stops. Each constructor inflates the layout into this view and
 * builds two reusable 300 ms animator sets: hide moves translationX from 0 to slideDistance and
 * alpha from 1 to 0.3, and show does the reverse. The host calls showFloatView to make the view
 * visible, load its image and bind click handlers, then passes scroll states to updateAnimation. A
 * tap on the image reports a resource_click event and opens the link. A tap on the close image
 * sets the view GONE, and the animations then do nothing until showFloatView runs again.
 */
package com.cylevo.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @Description 我的页面悬浮窗
 */
public class FloatSideImageView extends RelativeLayout {
    private ImageView floatImageView;
    private ImageView closeImageView;
    /**
     * Distance in dp. It is converted to pixels once in initAnimators, so changing it afterwards
     * does not affect the animators already built.
     */
    private int SLIDE_OFFSET = 50;//dp
    /**
     * SLIDE_OFFSET in pixels. Both animator sets end at this translation, and the play methods use
     * half of it to decide whether the view is already hidden or shown.
     */
    private float slideDistance;
    /**
     * Both sets are built once and reused. Each play method ends the opposite set before starting
     * its own, so the two never run at the same time.
     */
    private AnimatorSet hideAnimator;
    private AnimatorSet showAnimator;

    public FloatSideImageView(Context context) {
        super(context);
        initView();
    }

    public FloatSideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatSideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LogUtil.e("FloatSideImageView", "init--");
        // With attachToRoot set to true, the inflated views become children of this RelativeLayout
        // and the call returns this layout, so findViewById searches the inflated content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_float_side, this, true);
        floatImageView = view.findViewById(R.id.iv_float);
        closeImageView = view.findViewById(R.id.iv_close_xuanfu);
        initAnimators();
    }

    private void initAnimators() {
        slideDistance = DensityUtil.dpToPx(getContext(), SLIDE_OFFSET);
        ObjectAnimator slideHideAnim = ObjectAnimator.ofFloat(this, "translationX", new float[]{0.0F, slideDistance});
        ObjectAnimator fadeHideAnim = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.3F});
        hideAnimator = new AnimatorSet();
        hideAnimator.setDuration(300L);
        // play().with() runs the slide and the fade together over the set's 300 ms duration.
        hideAnimator.play(slideHideAnim).with(fadeHideAnim);
        ObjectAnimator slideShowAnim = ObjectAnimator.ofFloat(this, "translationX", new float[]{slideDistance, 0.0F});
        ObjectAnimator fadeShowAnim = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.3F, 1.0F});
        showAnimator = new AnimatorSet();
        showAnimator.setDuration(300L);
        showAnimator.play(slideShowAnim).with(fadeShowAnim);
    }

    /**
     * The host can call this repeatedly with the same state. The play methods ignore a call while
     * their own animation is running or when the view already sits on that side, so nothing
     * restarts.
     */
    public void updateAnimation(int scrollState) {
        // 状态为 0 时恢复显示，否则收起
        if (scrollState == 0) {
            playShowAnimation();
        } else {
            playHideAnimation();
        }
    }

    private void playHideAnimation() {
        // A GONE or INVISIBLE view is left alone, so after the close button is tapped the view no
        // longer reacts to scrolling.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            // end() snaps the show animation to its final values (translationX 0, alpha 1), so the
            // hide then starts from the resting position rather than from midway.
            showAnimator.end();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        // A translation past half of slideDistance counts as already hidden. For example, if
        // slideDistance were 150 px, any translationX above 75 skips the start.
        if (getTranslationX() > slideDistance / 2) {
            return;
        }
        if (null != hideAnimator) {
            hideAnimator.start();
        }
        LogUtil.e("FloatSideImageView", "startAnim--");
    }

    private void playShowAnimation() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            // Ending the hide snaps the view to slideDistance and alpha 0.3, so the check below
            // sees it as hidden and the show starts.
            hideAnimator.end();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        // Below half of slideDistance the view is treated as already shown, so an idle state while
        // the view is resting does nothing.
        if (getTranslationX() < slideDistance / 2) {
            return;
        }
        if (null != showAnimator) {
            showAnimator.start();
        }
        LogUtil.e("FloatSideImageView", "resetAnim--");
    }

    /**
     * Alpha and translation are reset only when the view was not visible, so an already visible
     * view keeps its current slide state. An empty imgUrl keeps the current image, and an empty
     * link leaves any earlier image listener in place.
     */
    public void showFloatView(String imgUrl, final String link) {
        if (getVisibility() != VISIBLE) {
            setAlpha(1f);
            setTranslationX(0f);
            setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(imgUrl) && floatImageView != null) {
            ImageLoader.getInstance().loadImage(floatImageView, imgUrl, 0, 0);
        }
        // This runs on every showFloatView call, so the listeners are replaced each time with ones
        // that capture the latest link.
        setClickListeners(link);
        LogUtil.e("FloatSideImageView", "showFloatView--");
    }

    private void setClickListeners(final String url) {
        if (!TextUtils.isEmpty(url) && floatImageView != null) {
            floatImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click hook runs first, then the analytics event, then navigation, so the
                    // event is recorded even if opening the URI fails.
                    CrashTrail.getInstance().onClickEventEnter(v, FloatSideImageView.class);
                    reportClick(url, "我的页面悬浮窗");
                    // The link is parsed into a Uri and handed to the AppProvider service obtained
                    // through ARouter.
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
                }
            });
        }
        if (closeImageView != null) {
            closeImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, FloatSideImageView.class);
                    // This only hides the view. The image and listeners stay, and a later
                    // showFloatView restores visibility with alpha 1 and no translation.
                    setVisibility(GONE);
                }
            });
        }
    }

    /**
     * A null url or button name is sent as an empty string. The floor fields are always sent empty
     * for this view.
     */
    private void reportClick(String url, String buttonName) {
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("current_page_name", "我的页面");
        properties.putString("floor_name", "");
        properties.putString("floor_type", "");
        properties.putString("router_url", url == null ? "" : url);
        properties.putString("button_text", buttonName == null ? "" : buttonName);
        SensorsTracker.getInstance().track("resource_click", properties);
    }
}
