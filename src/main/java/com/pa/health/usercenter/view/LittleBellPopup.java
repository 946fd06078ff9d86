/*
 * Shows a full-width bell activity dialog with an image, and reports exposure, click and close
 * events to Sensors along with the page source. show() stores the bean and builds the dialog once.
 * It then loads the image and schedules an exposure report 500 ms later on a main-thread handler.
 * Every dismissal clears that handler, so a dialog closed within 500 ms is never counted as seen.
 * Tapping the image opens the bean's link through the app provider and then closes the dialog.
 */
package com.pa.health.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 小铃铛
 */
public class LittleBellPopup {

    private Activity activity;
    private Dialog dialog;

    ImageView bellImage;
    /**
     * Holds the latest bean passed to show(). The click handlers and trackers read it when the
     * event happens, so a later show() changes what they report.
     */
    private LittleBellBean bellBean;
    /**
     * Sent as the resource property of every tracked event.
     */
    private String pageResource;

    /**
     * Posts the delayed exposure report. releaseHandler() sets it to null and show() creates it
     * again.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs 500 ms after show() unless the handler was cleared first; it reports nothing when the
     * bean is null.
     */
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            if (bellBean != null) {
                LogUtil.e("activityCoverExposure", "小铃铛曝光超过0.5秒，要做曝光统计了");
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                // 来源页面路径
                builder.putString("resource", pageResource);
                // 图片（小铃铛）
                builder.putString("image", bellBean.getPicUrl());
                // 跳转路径（小铃铛）
                builder.putString("router_url", bellBean.getLinkUrl());
                // 活动描述（小铃铛）
                builder.putString("text", bellBean.getTitle());

                SensorsTracker.getInstance().track("view_bell", builder);
            }
        }
    };

    public LittleBellPopup(Activity activity, String pageResource) {
        this.activity = activity;
        this.pageResource = pageResource;
    }

    public void show(LittleBellBean bellBean) {
        // The bean is stored before the activity check, so it is kept even when nothing is shown.
        this.bellBean = bellBean;
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (dialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.usercenter_dialog_little_bell, null);
            dialog = DialogFactory.getInstance().showViewDialogWithStyle(activity, contentView, false, R.style.CustomUploadChannelDialog);
            // 视图大小处理
            final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Makes the window fill the screen width while its height wraps the content.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);

            bellImage = contentView.findViewById(R.id.iv_huodong);

            contentView.findViewById(com.cylevo.lib.R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,LittleBellPopup.class);
                    // The close is tracked before dismissing; the dismiss listener then cancels
                    // any pending exposure report.
                    trackCloseBell();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            contentView.findViewById(com.cylevo.lib.R.id.iv_huodong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,LittleBellPopup.class);
                    if (bellBean != null) {
                        // Opens the link through the app-level router provider; the click is
                        // tracked after the navigation request.
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bellBean.getLinkUrl()));
                    }
                    trackClickBell();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            // Every dismissal, by button or otherwise, cancels the pending exposure report and
            // drops the handler.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    releaseHandler();
                }
            });
        } else {
            if (!activity.isFinishing() && !dialog.isShowing()) {
                // The kept dialog is reshown only when the activity is not finishing and the
                // dialog is hidden.
                dialog.show();
            }
        }
        if (bellBean != null) {
            // Runs on every show, so a new bean's picture replaces the old one; the default
            // drawable is used as the placeholder.
            ImageLoader.getInstance().loadImage(bellImage, bellBean.getPicUrl(), R.drawable.usercenter_bg_default, 6);
        }

        // 弹窗关闭后 handler 已被释放，再次展示时重新创建
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Removing first restarts the 500 ms window, so two quick show() calls give one exposure
        // report after the last call.
        handler.removeCallbacks(exposureRunnable);
        handler.postDelayed(exposureRunnable, 500);
    }

    /**
     * 点击小铃铛 事件
     */
    private void trackClickBell() {
        // Without a bean there is nothing to report, so no event is sent.
        if (bellBean == null) {
            return;
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        // 来源页面路径
        builder.putString("resource", pageResource);
        // 图片（小铃铛）
        builder.putString("image", bellBean.getPicUrl());
        // 文字（小铃铛）
        builder.putString("text", bellBean.getTitle());
        // 跳转路径（小铃铛）
        builder.putString("router_url", bellBean.getLinkUrl());

        SensorsTracker.getInstance().track("click_bell", builder);
    }

    /**
     * 关闭小铃铛 事件
     */
    private void trackCloseBell() {
        if (bellBean == null) {
            return;
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        // 来源页面路径
        builder.putString("resource", pageResource);
        // 图片（小铃铛）
        builder.putString("image", bellBean.getPicUrl());
        // 文字（小铃铛）
        builder.putString("text", bellBean.getTitle());
        // 跳转路径（小铃铛）
        builder.putString("router_url", bellBean.getLinkUrl());

        SensorsTracker.getInstance().track("click_close_bell", builder);
    }

    /**
     * Unlike a button dismissal, this also drops the dialog, so the next show() inflates and
     * configures a fresh one.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        releaseHandler();
    }

    private void releaseHandler() {
        if (handler != null) {
            // Passing null removes every pending callback and message, including the exposure
            // report.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
