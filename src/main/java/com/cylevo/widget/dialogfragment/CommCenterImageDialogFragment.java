/*
 * Centered single-button image dialog built on BaseDialogFragment. It binds its views in
 * notifyViewCallback, which the base calls right after inflation; initViews then adds the button
 * handler, and initWindow sizes the window and installs its own outside-touch listener. The image
 * comes from imageUrl, loaded asynchronously, else from imageResId, else from the given bitmap,
 * and setImage sizes the ImageView for it.
 */
package com.cylevo.widget.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * Centered dialog with a title, an image and one button, built through Builder (the fragment
 * manager re-creates it with the empty constructor, without the Builder's values). Cancel flags
 * and the outside-touch callback live in its own fields, separate from the base class ones.
 */
@Instrumented
public class CommCenterImageDialogFragment extends BaseDialogFragment {

    /**
     * Found in notifyViewCallback; initViews relies on confirmButton being set there first.
     */
    private TextView titleView;
    private ImageView imageView;
    private TextView confirmButton;

    private String title;
    private String buttonText;
    /**
     * Applied with setCancelable while the view is created.
     */
    private boolean cancelable;
    /**
     * Read in onCreateDialog and initWindow in place of the base canceledOnTouchOutside field.
     */
    private boolean builderCanceledOnTouchOutside;
    private String imageUrl;
    private Bitmap bitmap;
    private Runnable confirmCallback;
    private Runnable builderOutsideTouchCallback;
    /**
     * The Builder default is -1, which stands for no resource image.
     */
    private int imageResId;

    /**
     * fixedHeight is in dp and aspectRatio is width over height; both steer the image height in
     * setImage, and an aspectRatio above zero takes precedence.
     */
    private int fixedHeight;
    private float aspectRatio;

    @SuppressLint("ValidFragment")
    public CommCenterImageDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    private CommCenterImageDialogFragment(Builder builder) {
        this.title = builder.title;
        this.buttonText = builder.buttonText;
        this.cancelable = builder.cancelable;
        this.builderCanceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.imageUrl = builder.imageUrl;
        this.bitmap = builder.bitmap;
        this.imageResId = builder.imageResId;
        this.confirmCallback = builder.confirmCallback;
        this.builderOutsideTouchCallback = builder.outsideTouchCallback;
        this.fixedHeight = builder.fixedHeight;
        this.aspectRatio = builder.aspectRatio;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comm_center_image_dialog;
    }

    @Override
    protected void notifyViewCallback() {
        titleView = view.findViewById(R.id.tv_title);
        imageView = view.findViewById(R.id.iv_center);
        confirmButton = view.findViewById(R.id.dialog_button);

        // Null or empty title and button text fall back to the common_dialog_title and
        // dialog_i_know string resources.
        titleView.setText(TextUtils.isEmpty(title) ? getSafeContext().getResources().getString(R.string.common_dialog_title) : title);
        confirmButton.setText(TextUtils.isEmpty(buttonText) ? getSafeContext().getResources().getString(R.string.dialog_i_know) : buttonText);
        // A non-empty imageUrl wins even when a bitmap or resource id is also present, and a
        // failed load leaves the image view unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadBitmapAsync(imageUrl, new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The async result is dropped if the context is no longer valid or getDialog() returns
                    // null.
                    if (ActivityUtils.isContextValid(getSafeContext()) && getDialog() != null) {
                        setImage(bitmap, imageView);
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });
        } else if (imageResId != -1) {
            setImage(BitmapFactoryInstrumentation.decodeResource(getSafeContext().getResources(), imageResId), imageView);
        } else if (bitmap != null) {
            setImage(bitmap, imageView);
        }

        // With cancelable false the dialog ignores back-key cancel.
        setCancelable(cancelable);

    }

    @Override
    protected void initViews() {
        // confirmButton is already set because the base calls notifyViewCallback before initViews.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CommCenterImageDialogFragment.class);
                // The button closes through dismiss(), which runs confirmCallback first.
                dismiss();
            }
        });

    }

    /**
     * Height comes from aspectRatio when it is above zero, otherwise from the bitmap's proportions
     * scaled to 84% of the screen width. With a 1080 px screen, aspectRatio 1.5 gives width 907
     * and height 604; with no ratio a 600x400 bitmap gives 400 * 907.2 / 600 = 604.8, cast to 604.
     */
    private void setImage(Bitmap bitmap, ImageView imageView) {
        if (imageView == null || bitmap == null) {
            return;
        }

        int width;
        int height;

        if (aspectRatio > 0) {
            width = (int) (0.84f * DensityUtil.getScreenSize(getSafeContext())[0]);
            height = (int) (width / aspectRatio);
        } else {
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            height = (int) (height * (DensityUtil.getScreenSize(getSafeContext())[0] * 0.84f) / width);

            // fixedHeight is converted from dp and replaces the proportional height, but it has no
            // effect when aspectRatio is above zero.
            if (fixedHeight > 0) {
                height = DensityUtil.dp2px(getSafeContext(), fixedHeight);
            }
        }

        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the computed width only feeds the
        // height and the view itself fills the dialog width.
        width = -1;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;

        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the commonDialog style directly rather than getDialogTheme, together with the
        // Builder's outside-touch flag.
        Dialog dialog = new Dialog(getSafeContext(), R.style.commonDialog);
        dialog.setCanceledOnTouchOutside(builderCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * Every close through dismiss(), including an outside touch, runs confirmCallback before the base
     * dismissal.
     */
    @Override
    public void dismiss() {
        if (confirmCallback != null) {
            confirmCallback.run();
        }

        // super.dismiss then runs the base dismissCallback and dismisses allowing state loss, so
        // confirmCallback runs before dismissCallback.
        super.dismiss();
    }

    @Override
    protected void initWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The window is 84% of the screen width, the same width setImage scales the image to, e.g.
        // 907 px on a 1080 px screen.
        params.width = (int) (0.84f * DensityUtil.getScreenSize(getSafeContext())[0]);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Installed here rather than by the base setOutsideTouchListener, which reads the base
        // fields. On an outside touch, builderOutsideTouchCallback runs first, then confirmCallback
        // through dismiss().
        if (builderCanceledOnTouchOutside && builderOutsideTouchCallback != null) {
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isDialogShowing() && isTouchOutside(getSafeContext(), event)) {
                        if (builderOutsideTouchCallback != null) {
                            builderOutsideTouchCallback.run();
                        }
                        dismiss();
                    }
                    return true;
                }
            });
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults: cancelable, no outside-touch cancel, no image resource (-1) and aspectRatio -1,
     * which makes setImage use the bitmap's own proportions.
     */
    public static class Builder {

        private String title;
        private String buttonText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        private String imageUrl;
        private Bitmap bitmap;
        private int imageResId = -1;
        private Runnable confirmCallback;
        private Runnable outsideTouchCallback;

        private int fixedHeight = 0;
        private float aspectRatio = -1;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A value of zero or below keeps the bitmap-proportion path in setImage.
         */
        public Builder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        /**
         * Used only when no image URL and no resource id reach the fragment.
         */
        public Builder setImage(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setConfirmCallback(Runnable confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }

        public CommCenterImageDialogFragment build() {
            return new CommCenterImageDialogFragment(this);
        }
    }
}
