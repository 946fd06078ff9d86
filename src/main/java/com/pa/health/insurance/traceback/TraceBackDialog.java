/*
 * A non-cancelable Android dialog that shows a trace-back notice in one of two styles picked by
 * TraceBackType. One style is a bottom sheet with an optional top image and a confirm button; the
 * other is a centered alert whose button is disabled and which closes itself after a three-second
 * countdown. The constructor runs initView, which inflates the layout, sizes the window through
 * setupWindow and then restyles the views in applyLayout. show reports a page view once the dialog
 * is displayed, and a click on the bottom-sheet button reports a click event. Both reports go
 * through TraceBackSensorUtil with a page name derived from the source constant.
 */
package com.pa.health.insurance.traceback;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.base.image.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pa.health.insurance.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TraceBackDialog extends Dialog {
    /**
     * Bottom-sheet variant; imageUrl may be null or empty, in which case the top image is hidden.
     */
    public static TraceBackDialog createMiddleDialog(Activity activity, String msg, String imageUrl, @TraceBackFromSource int source) {
        return new TraceBackDialog(activity, TraceBackType.MIDDLE_SWITCH, msg, imageUrl, source);
    }

    /**
     * Centered alert variant; imageUrl is stored but never shown, because applyLayout hides the
     * top image for this type.
     */
    public static TraceBackDialog createAlertDialog(Activity activity, String msg, String imageUrl, @TraceBackFromSource int source) {
        return new TraceBackDialog(activity, TraceBackType.ALERT_SWITCH, msg, imageUrl, source);
    }

    private TraceBackType type;
    private LinearLayout contentView;
    private TextView confirmButton;
    private RoundedImageView topBgImage;
    private String message;
    private String imageUrl;
    private Activity activity;
    /**
     * Read only by getPageName; a value outside TraceBackFromSource yields a null page name.
     */
    private @TraceBackFromSource int fromSource;

    public TraceBackDialog(@NonNull Activity activity, TraceBackType type, String msg, String imageUrl, @TraceBackFromSource int source) {
        super(activity, com.cylevo.lib.R.style.commonDialog);
        this.type = type;
        this.fromSource = source;
        this.message = msg;
        this.imageUrl = imageUrl;
        this.activity = activity;
        // initView relies on every field above being set, since applyLayout reads type, imageUrl
        // and activity; the countdownTimer field initializer has already run before this
        // constructor body starts.
        initView();
    }

    private void initView() {
        // Inflation must come before every findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.insurance_dialog_trace_back);
        confirmButton = findViewById(R.id.tv_button);
        TextView tv_message = findViewById(R.id.tv_message);
        tv_message.setText(this.message);
        this.topBgImage = findViewById(R.id.iv_top_bg);
        contentView = findViewById(R.id.dialog_content_view);
        setupWindow();
        applyLayout();
        // Back press and outside touch cannot close the dialog, so it closes only through the
        // button in middle style or the timer in alert style.
        setCancelable(false);
    }

    private void applyLayout() {
        // Both casts assume the layout puts the content view inside a RelativeLayout and the
        // button inside a LinearLayout; any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams contentViewLp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        // 中间页弹窗样式
        if (TraceBackType.MIDDLE_SWITCH == type) {
            confirmButton.setText(getContext().getString(R.string.insurance_dialog_know));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the click to CrashTrail, closes the dialog, then sends the click
                    // event using the same label the button shows.
                    CrashTrail.getInstance().onClickEventEnter(v, TraceBackDialog.class);
                    dismiss();
                    trackKnowClick();
                }
            });
            contentViewLp.leftMargin = 0;
            contentViewLp.rightMargin = 0;
            // Pinning the content to the parent bottom with zero side margins turns it into a
            // full-width bottom sheet.
            contentViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentView.setBackgroundResource(R.drawable.common_dialog_top_round_bg);
            contentView.setLayoutParams(contentViewLp);

            buttonLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            buttonLp.height = DensityUtil.dip2px(activity,44);
            buttonLp.bottomMargin = DensityUtil.dip2px(activity, 5);
            confirmButton.setBackgroundResource(R.drawable.insurance_btn_gradient_primary_shape);
            confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
            confirmButton.setLayoutParams(buttonLp);

            int cornerRadius = DensityUtil.dip2px(activity,12) ;
            // Rounds only the two top corners, by 12 dp, so the bottom edge stays square against
            // the screen bottom.
            topBgImage.setCornerRadius(cornerRadius, cornerRadius, 0, 0);
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // image.
            if (!TextUtils.isEmpty(this.imageUrl)) {
                topBgImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(activity, this.imageUrl, topBgImage);
            } else {
                topBgImage.setVisibility(View.GONE);
            }
        } else if (TraceBackType.ALERT_SWITCH == type) {
            // 增加倒计时
            confirmButton.setEnabled(false);
            // The timer starts here, while the dialog is being built, so the three seconds count
            // from construction rather than from show.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            // 居中弹窗样式
            contentViewLp.leftMargin = DensityUtil.dip2px(activity,30);
            contentViewLp.rightMargin = DensityUtil.dip2px(activity, 30);
            // CENTER_IN_PARENT with 30 dp side margins gives a floating card instead of a sheet.
            contentViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setBackgroundResource(R.drawable.common_dialog_iknwo_bg);
            contentView.setLayoutParams(contentViewLp);

            buttonLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonLp.height = DensityUtil.dip2px(activity,35);
            buttonLp.bottomMargin = DensityUtil.dip2px(activity, 25);
            confirmButton.setBackgroundResource(R.drawable.insurance_oval_primary_transparent_bg);
            confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.insurance_color_FF6600));
            confirmButton.setLayoutParams(buttonLp);
            topBgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down 3000 ms in 1000 ms steps; onTick writes the remaining whole seconds into the
     * button and onFinish closes the dialog.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (confirmButton == null) {
                return;
            }
            // Integer division plus one rounds the remainder up to whole seconds: 2995 ms gives 2
            // + 1 = 3, 1990 ms gives 2, and 990 ms gives 1.
            confirmButton.setText(getContext().getString(R.string.insurance_dialog_button_count_down, (millisUntilFinished / 1000 + 1)));
        }

        @Override
        public void onFinish() {
            // Does nothing if ActivityUtils reports the host activity as invalid, and dismisses
            // only while showing, so a timer that finishes before show or after a manual dismiss
            // has no effect.
            if (!ActivityUtils.isActivityValid(activity)) {
                return;
            }
            if (isShowing()) {
                dismiss();
            }
        }
    };

    private void setupWindow() {
        // Every type other than MIDDLE_SWITCH takes the full-screen window path.
        if (TraceBackType.MIDDLE_SWITCH == type) {
            setMiddleWindow();
        } else {
            setFullScreenWindow();
        }
    }

    private void setFullScreenWindow() {
        Window window = getWindow();
        // Without a window or its attributes there is nothing to size, so the method returns
        // early.
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (lp == null) {
            return;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // These flags let the content extend under the status bar with stable insets; on
                // API 28 and above the cutout mode also allows drawing into short-edge display
                // cutouts.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the MATCH_PARENT size still takes effect even if a
        // flag call throws.
        window.setAttributes(lp);
    }

    private void setMiddleWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (window != null) {
            // The animation is set whenever a window exists, even if its attributes are missing
            // and the sizing below is skipped.
            window.setWindowAnimations(R.style.insurance_pop_animation);
        }
        if (lp == null) {
            return;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // For an invalid activity the dialog is neither shown nor tracked.
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        super.show();
        // Tracking runs only after super.show returns, so no view event is sent if showing fails.
        trackView();
    }

    private void trackView() {
        TraceBackSensorUtil.trackRecallPageView(activity, getPageName(), message);
    }

    private void trackKnowClick() {
        // The label is read from the application context and is the same string resource that
        // applyLayout sets on the button.
        TraceBackSensorUtil.trackRecallClick(activity, getPageName(), BaseApplication.getInstance().getString(R.string.insurance_dialog_know));
    }

    private String getPageName() {
        // Maps the source constant to a fixed page-name label for tracking; any other value
        // returns null, which is passed on to TraceBackSensorUtil unchanged.
        if (fromSource == TraceBackFromSource.FROM_SOURCE_NEW_INSURANCE) {
            return "产品详情页_记录弹窗";
        } else if (fromSource == TraceBackFromSource.FROM_SOURCE_CONTINUE_INSURANCE){
            return "进入续保流程提示页";
        }
        return null;
    }

    /**
     * Source retention means this constraint exists only for compile-time lint checks; at runtime
     * fromSource is a plain int.
     */
    @IntDef({TraceBackFromSource.FROM_SOURCE_NEW_INSURANCE, TraceBackFromSource.FROM_SOURCE_CONTINUE_INSURANCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TraceBackFromSource {
        int FROM_SOURCE_NEW_INSURANCE = 1;
        int FROM_SOURCE_CONTINUE_INSURANCE = 2;
    }


    /**
     * Selects both the window setup in setupWindow and the view styling in applyLayout.
     */
    public enum TraceBackType {
        /**
         * 中间样式
         */
        MIDDLE_SWITCH,
        /**
         * 弹窗样式
         */
        ALERT_SWITCH,
    }
}
