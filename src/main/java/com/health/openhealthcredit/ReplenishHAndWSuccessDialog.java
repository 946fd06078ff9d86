/*
 * Shows a one-button result dialog with a title, a subtitle, an optional image and a close icon,
 * configured through ReplenishHAndWSuccessDialogBuilder. The builder scales the image when it is
 * set, so the dialog only shows the prepared bitmap, and the button's look follows the
 * buttonPrimary flag. Both the button and the close icon dismiss the dialog first and then run
 * their callback. With no builder, as after re-creation through the empty constructor, nothing is
 * bound and no callback runs.
 */
package com.health.openhealthcredit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.health.R;
import com.health.view.WebFontTextView;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;

public class ReplenishHAndWSuccessDialog extends CreditBaseDialog{


    private TextView titleView;
    private WebFontTextView subTitleView;
    private ImageView contentImage;
    private TextView buttonView;
    private ImageView closeView;
    /**
     * This is null after the fragment manager re-creates the dialog; notifyViewCallback and
     * onClick check for that.
     */
    private ReplenishHAndWSuccessDialogBuilder builder;



    @Override
    protected int getLayoutId() {
        return R.layout.health_height_weight_success_dialog;
    }

    @SuppressLint("ValidFragment")
    public ReplenishHAndWSuccessDialog(){

    }


    @SuppressLint("ValidFragment")
    private ReplenishHAndWSuccessDialog(ReplenishHAndWSuccessDialogBuilder builder) {
        this.builder=builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getSafeContext(), com.cylevo.lib.R.style.commonDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void notifyViewCallback() {
        setCanceledOnTouchOutside(false);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        subTitleView = (WebFontTextView) view.findViewById(R.id.tvSubTitle);
        contentImage=(ImageView) view.findViewById(R.id.ivContent);
        buttonView=(TextView) view.findViewById(R.id.tvButton);
        closeView = (ImageView) view.findViewById(R.id.ivClose);
        if (builder != null) {
           setViewCallback(builder);
        }
    }

    private void setViewCallback(ReplenishHAndWSuccessDialogBuilder builder) {
        titleView.setText(builder.title);
        subTitleView.setText(builder.subTitle);
       // Without a bitmap the image is GONE, so it takes no space in the layout.
       if(null!=builder.contentBitmap){
           contentImage.setVisibility(View.VISIBLE);
           contentImage.setImageBitmap(builder.contentBitmap);
       }else {
           contentImage.setVisibility(View.GONE);
       }
        buttonView.setText(builder.buttonText);
        // When primary is true, the button gets the filled background with white text; when false,
        // the default, it gets the other background with text in the primary color.
        final boolean primary = builder.buttonPrimary;
        buttonView.setBackgroundResource(primary ? R.drawable.health_open_credit_success_button_bg : R.drawable.health_sleep_button_bg);
        buttonView.setTextColor(ContextCompat.getColor(getSafeContext(), primary ? R.color.white : R.color.primary));
    }

    @Override
    protected void initViews() {
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        // This is the same 315/375 width that setContentBitmap uses as its target width.
        params.width = (DensityUtil.getScreenSize(getSafeContext())[0] *315/375);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    public static ReplenishHAndWSuccessDialogBuilder saveViewState() {
        return new ReplenishHAndWSuccessDialogBuilder();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvButton) {
            // Here dismiss is called before the callback, unlike the close path of the height and
            // weight dialog.
            dismiss();
            if(builder!=null&& builder.confirmCallback !=null){
                builder.confirmCallback.run();
            }
        } else if (id == R.id.ivClose) {
            dismiss();
            if(builder!=null&& builder.closeCallback !=null){
                builder.closeCallback.run();
            }
        }
    }

    public static class ReplenishHAndWSuccessDialogBuilder {

        private String title;
        private String subTitle;
        private Bitmap contentBitmap;
        private String buttonText;
        /**
         * This stays false unless setButtonPrimary is called.
         */
        private boolean buttonPrimary = false;
        private Runnable confirmCallback;
        private Runnable closeCallback;
        public ReplenishHAndWSuccessDialogBuilder() {

        }

        public ReplenishHAndWSuccessDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ReplenishHAndWSuccessDialogBuilder setSubTitle(String title) {
            this.subTitle = title;
            return this;
        }
        public ReplenishHAndWSuccessDialogBuilder setContentBitmap(Bitmap contentBiamap) {
            // A null bitmap skips scaling and is stored as null, which hides the image.
            if (contentBiamap != null) {
                // 原图的尺寸
                int originalWidth = contentBiamap.getWidth();
                int originalHeight = contentBiamap.getHeight();
                int[] screenSize = DensityUtil.getScreenSize(BaseApplication.getInstance());
                // 计算显示宽度
                int placeHolderHorizontalMargins = (int) (screenSize[0] * 315 * 1.0f / 375 * 1.0f);
                // The target width is 315/375 of the first screen-size value; for example, 1080
                // gives 907 px.
                float targetWidth = placeHolderHorizontalMargins * 1.0f;

                // 计算等比高度
                float scale = targetWidth / originalWidth;
                targetWidth = originalWidth * scale;
                // The scale maps the original width onto the target width. For example, a 600 by
                // 1200 image gets scale 907/600, about 1.51, and a height of about 1814.
                float targetHeight = originalHeight * scale;

                // 计算底部上下间距固定,顶部是需要根据宽度进行比例缩放的 dialog所在位置的间距,
                int dialogTopMargin = screenSize[0] * 110 / 375;
                // The top margin grows with screen width (1080 gives 316 px), while the bottom
                // margin is a fixed 60dp.
                int dialogBottomMargin = DensityUtil.dpToPx(BaseApplication.getInstance(), 60);

                /**
                 *在比例缩放后的情况下
                 * 总高度 = 内容区域高度 + 顶部间距 + 底部间距 + 底部消除Android底部虚拟按键距离
                 */
                int deadVirtualButton= AppConfig2.getStatusBarHeight(BaseApplication.getInstance())*4;
                // Example on a 1080 by 2340 screen, with 60dp as 180 px and an 80 px status bar
                // counted four times: 2340 - 316 - 180 - 320 = 1524 px.
                float limitContentHeight = screenSize[1] - dialogTopMargin - dialogBottomMargin-deadVirtualButton;

                // 如果计算高度超过限制，按限制高度等比缩小
                if (targetHeight > limitContentHeight) {
                    // Height and width shrink by the same ratio to keep the aspect ratio; 1524 /
                    // 1814, about 0.84, turns 907 by 1814 into about 762 by 1524.
                    float shrinkRatio = limitContentHeight / targetHeight;
                    targetHeight = limitContentHeight;
                    targetWidth *= shrinkRatio;
                }

                try {
                    // The float sizes are truncated to int. If createScaledBitmap throws, for
                    // example for a size of zero or less, the unscaled bitmap is kept.
                    contentBiamap = Bitmap.createScaledBitmap(contentBiamap, (int) targetWidth, (int) targetHeight, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            this.contentBitmap = contentBiamap;
            return this;
        }
        public ReplenishHAndWSuccessDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public ReplenishHAndWSuccessDialogBuilder setConfirmCallback(Runnable callback){
            this.confirmCallback = callback;
            return this;
        }

        public ReplenishHAndWSuccessDialogBuilder setButtonPrimary(boolean primary) {
            this.buttonPrimary = primary;
            return this;
        }
        public ReplenishHAndWSuccessDialogBuilder setCloseCallback(Runnable callback){
            this.closeCallback = callback;
            return this;
        }

        public ReplenishHAndWSuccessDialog build() {
            // Each build returns a new dialog that keeps this builder and reads it when its views
            // are bound and on each click.
            return new ReplenishHAndWSuccessDialog(this);
        }

    }
}
