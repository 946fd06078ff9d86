/*
 * Shows one floating membership ad picture and slides it sideways. setData scans the ad bean's
 * float entries for the first image with a non-empty URL. It then makes the view visible, loads
 * that picture and, when the image has an app link, binds a click that opens it. show and hide
 * move the view through the animator that View.animate() returns, which is configured once in
 * onFinishInflate. The view stays gone from inflation until setData finds an image.
 */
package com.pa.health.usercenter.member.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 会员等级浮动按钮
 */
public class MemberLevelFloatView extends AppCompatImageView {
    public MemberLevelFloatView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Link of the image picked by the latest setData; the click listener reads this field when
     * tapped instead of holding its own copy.
     */
    private String appLink;

    /**
     * Runs once after inflation. View.animate() returns the same animator for a view each time, so
     * the duration, interpolator and enable/disable listener set here also apply to the slides in
     * show and hide.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始隐藏
        setVisibility(GONE);
        // 平移动画,动画期间不可点击
        animate().setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setEnabled(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        setEnabled(false);
                    }
                });
    }

    /**
     * Null data, a null or empty float list, or entries whose images all lack a URL hide the view.
     * Otherwise the first usable image in list order wins. For example, with entries [A without
     * images, B with images [empty URL, X]], A is skipped, B's first image is skipped and X is
     * shown.
     */
    public void setData(MemberLevelAdBean data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        List<MemberLevelAdBean.CustomBean> memberBottomBar = data.getMembersfloat();
        if (memberBottomBar != null && !memberBottomBar.isEmpty()) {
            MemberLevelAdBean.CustomBean.ImagesBean target = null;
            for (MemberLevelAdBean.CustomBean bean : memberBottomBar) {
                if (bean == null) {
                    continue;
                }
                List<MemberLevelAdBean.CustomBean.ImagesBean> images = bean.getImages();
                if (images != null && !images.isEmpty()) {
                    for (MemberLevelAdBean.CustomBean.ImagesBean img : images) {
                        if (img != null && !TextUtils.isEmpty(img.getImageUrl())) {
                            target = img;
                            break;
                        }
                    }
                }
                // The inner break only leaves the image loop; this one stops the scan over entries
                // once an image is found.
                if (target != null) {
                    break;
                }
            }
            if (target == null) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // 跳转
            appLink = target.getAppLink();
            // A click is bound only when the chosen image carries a link.
            if (!TextUtils.isEmpty(appLink)) {
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberLevelFloatView.class);
                        PageNavigator.openUrl(appLink);
                    }
                });
            }
            // 设置图片
            ImageLoader.getInstance().loadImage(this, target.getImageUrl(), R.drawable.usercenter_bg_transparent);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Slides back to the laid-out position using the 200 ms animator setup from onFinishInflate.
     */
    public void show() {
        animate().translationX(0);
    }

    /**
     * Slides right by the view's own width. For example, a 120 px wide view ends at translationX
     * 120, just past its laid-out right edge.
     */
    public void hide() {
        animate().translationX(getWidth());
    }
}
