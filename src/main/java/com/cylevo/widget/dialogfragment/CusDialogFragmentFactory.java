/*
 * Builds generic dialog fragments around a layout the caller supplies. Each create overload first
 * checks that the context's activity is alive and returns null when it is not. Otherwise it makes
 * a CusBaseDialogFragment and sets its gravity and cancel behavior; the FactoryBuilder path also
 * sets its theme, animations, dismiss callback and optional window parameters. The fragment passes
 * these back through the BaseDialogFragment hooks for layout id, theme, gravity, window animation
 * and window setup, and a value of zero or less falls back to the base class or the platform
 * default.
 */
package com.cylevo.widget.dialogfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;

/**
 * dialogFragment的创建工厂
 */
public class CusDialogFragmentFactory<T> {

    /**
     * Static entry point; T is only carried through into the fragment's type.
     */
    public static <T> CusDialogFragmentFactory<T> create() {
        CusDialogFragmentFactory<T> factory = new CusDialogFragmentFactory<>();
        return factory;
    }

    public BaseDialogFragment<T> create(Context context, @LayoutRes int layoutId
            , boolean canceledOnTouchOutside, boolean cancelable) {
        // -1 for gravity is not positive, so getGravity falls back to the base class value.
        return create(context, layoutId, canceledOnTouchOutside, cancelable , -1);
    }

    public BaseDialogFragment<T> create(Context context, @LayoutRes int layoutId
            , boolean canceledOnTouchOutside, boolean cancelable, int gravity) {
        // -1 for theme likewise makes getDialogTheme use the base theme.
        return create(context, layoutId, canceledOnTouchOutside, cancelable , -1,gravity);

    }

    public BaseDialogFragment<T> create(Context context, @LayoutRes int layoutId
            , boolean canceledOnTouchOutside, boolean cancelable, int theme, int gravity) {
        // Callers must handle null, because no fragment is made for an activity that is no longer
        // alive.
        if(!ActivityUtils.isActivityAlive(context)) {
            return null;
        }
        CusBaseDialogFragment<T> dialogFragment = new CusBaseDialogFragment<>(layoutId, theme);
        dialogFragment.setGravity(gravity);
        dialogFragment.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }


    /**
     * windowParams may be null, in which case onPrepareWindow leaves the window attributes as they
     * are.
     */
    public BaseDialogFragment<T> create(@NonNull FactoryBuilder builder) {
        if(!ActivityUtils.isActivityAlive(builder.context)) {
            return null;
        }
        CusBaseDialogFragment<T> dialogFragment = new CusBaseDialogFragment<>(builder.layoutId
                , builder.theme, builder.windowParams);
        dialogFragment.setGravity(builder.gravity)
                .setAnimations(builder.animations)
                .setOnDismissListener(builder.dismissListener);
        dialogFragment.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialogFragment.setCancelable(builder.cancelable);

        return dialogFragment;
    }

    @SuppressLint({"ValidFragment"})
    public static class CusBaseDialogFragment<T> extends BaseDialogFragment<T> {
        @LayoutRes
        int layoutId;
        int theme;
        // For theme, gravity and animations, a value of zero or less makes the getters below use
        // the default.
        int gravity;
        int animations;
        private Runnable dismissListener;
        private FactoryBuilder.WindowParams windowParams;

        @SuppressLint({"ValidFragment"})
        public CusBaseDialogFragment() {
        }

        @SuppressLint({"ValidFragment"})
        public CusBaseDialogFragment(@LayoutRes int layoutId, int theme) {
            this.layoutId = layoutId;
            this.theme = theme;
        }

        @SuppressLint({"ValidFragment"})
        public CusBaseDialogFragment(@LayoutRes int layoutId, int theme, FactoryBuilder.WindowParams windowParams) {
            this.layoutId = layoutId;
            this.theme = theme;
            this.windowParams = windowParams;
        }

        /**
         * One that the fragment manager re-creates has lost its layout, view callback and
         * listeners, so it closes.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        /**
         * dialog布局id
         */
        @Override
        protected int getLayoutId() {
            return layoutId;
        }

        @Override
        protected int getDialogTheme() {
            return theme > 0 ? theme : super.getDialogTheme();
        }

        public CusBaseDialogFragment setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        protected int getGravity() {
            return gravity > 0 ? gravity : super.getGravity();
        }

        public CusBaseDialogFragment setAnimations(int animations) {
            this.animations = animations;
            return this;
        }

        /**
         * 窗口动画，未设置时使用系统默认dialog动画
         */
        protected int saveViewState() {
            // For example, animations left at 0 by FactoryBuilder gives the platform's standard
            // dialog animation.
            return animations > 0 ? animations : android.R.style.Animation_Dialog;
        }

        public CusBaseDialogFragment setOnDismissListener(Runnable dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Runs after the base dismiss handling, once per onDismiss call.
            if(dismissListener != null) {
                dismissListener.run();
            }
        }

        @Override
        protected boolean onPrepareWindow(@NonNull Window window) {
            // Integer.MIN_VALUE marks a field as not given, so only given fields overwrite the
            // window's attributes; for example, width = -1 (MATCH_PARENT) is applied, while
            // MIN_VALUE keeps the current width. The result reports whether any params were
            // supplied.
            boolean isProvideParams = windowParams != null;
            if(isProvideParams) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if(windowParams.width != Integer.MIN_VALUE) {
                    attributes.width = windowParams.width;
                }
                if(windowParams.height != Integer.MIN_VALUE) {
                    attributes.height = windowParams.height;
                }
                if(windowParams.gravity != Integer.MIN_VALUE) {
                    attributes.gravity = windowParams.gravity;
                }
                if(windowParams.windowAnimations != Integer.MIN_VALUE) {
                    attributes.windowAnimations = windowParams.windowAnimations;
                }

                window.setAttributes(attributes);
            }
            return isProvideParams;
        }

        @Override
        public void initWindow() {
            //获取窗口属性
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            //宽度为屏幕宽度的84%
            lp.width = (int) (DensityUtil.getScreenSize(getSafeContext())[0] * 0.84f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = getGravity();
            // Sets width, height, gravity and animation together; a 1080px wide screen gives a
            // 907px wide window.
            lp.windowAnimations= saveViewState();
            //加载属性到窗口
            getDialog().getWindow().setAttributes(lp);
        }
    }

    public static class FactoryBuilder {
        private final Context context;
        private final int layoutId;
        /**
         * A theme of -1 and animations of 0 leave both to their defaults.
         */
        private int theme = -1;
        private int gravity = Gravity.CENTER;
        private boolean canceledOnTouchOutside;
        /**
         * Starts false, unlike the message dialog Builder's cancelable, so the dialog cannot be
         * cancelled unless this is set.
         */
        private boolean cancelable;
        private int animations;
        private Runnable dismissListener;
        private WindowParams windowParams;


        public FactoryBuilder(@NonNull Context context, @LayoutRes int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public FactoryBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public FactoryBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FactoryBuilder windowParams(WindowParamsProvider provider) {
            // The provider is called once, right now; a null provider throws NullPointerException.
            this.windowParams = provider.getWindowParams();
            return this;
        }

        public FactoryBuilder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public FactoryBuilder animations(int animations) {
            this.animations = animations;
            return this;
        }

        public FactoryBuilder dismissListener(Runnable dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public interface WindowParamsProvider {
            WindowParams getWindowParams();
        }

        public static class WindowParams {
            /**
             * Integer.MIN_VALUE means the window keeps its current value for this attribute.
             */
            public int width = Integer.MIN_VALUE;
            public int height= Integer.MIN_VALUE;
            public int gravity = Integer.MIN_VALUE;
            public int windowAnimations= Integer.MIN_VALUE;
        }
    }
}
