/*
 * Base DialogFragment that builds its dialog and content from subclass hooks and keeps view state
 * in its own arguments. onCreateDialog applies getDialogTheme and canceledOnTouchOutside;
 * onCreateView clears the window background, inflates getLayoutId, then runs notifyViewCallback,
 * initViews, onPrepareWindow or initWindow, and the outside-touch setup, in that order.
 * onSaveInstanceState and onDestroyView store the bundle filled by onSaveState under
 * internalSavedViewState in the arguments, and onActivityCreated either hands it to onRestoreState
 * or, when absent, calls onInitData. dismiss runs dismissCallback and then dismisses allowing
 * state loss.
 */
package com.cylevo.widget.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylevo.app.BaseApplication;
import com.cylevo.lib.R;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment<K> extends DialogFragment {
    protected Context context;

    /**
     * Creates the arguments bundle up front, so saveViewState and restoreViewState can call
     * getArguments() without a null check.
     */
    public BaseDialogFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Set through setData and handed only to viewCallback; it is a plain field, so a fragment
     * re-created by the framework starts with null here.
     */
    private K data;
    protected View view;
    /** 点击外部是否关闭 */
    protected boolean canceledOnTouchOutside;

    protected ViewCallback<K> viewCallback;
    /**
     * Runs at the start of every dismiss() call.
     */
    protected Runnable dismissCallback;
    /**
     * Used only when canceledOnTouchOutside is also true, and both have to be set before
     * onCreateView, which installs the listener.
     */
    protected Runnable outsideTouchCallback;

    /** 如果自己管理/恢复状态，就使用该state进行恢复 */
    private Bundle savedState;

    public interface ViewCallback<K> {
        void onViewBound(View view, K data);
    }

    /**
     * Runs right after inflation and before initViews, so view is non-null here; a subclass
     * overriding it can look up child views that initViews then uses.
     */
    protected void notifyViewCallback() {
        if (viewCallback != null) {
            viewCallback.onViewBound(view, data);
        }
    }

    /**
     * 获取dialog主题，可以覆写默认地
     */
    @StyleRes
    protected int getDialogTheme() {
        return R.style.commonDialog;
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View getView() {
        // Returns the view kept by onCreateView instead of the framework's value; it is null
        // before the first onCreateView.
        return view;
    }

    protected void initViews() { }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        //消除background默认的外边距
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Inflated against container without attaching; DialogFragment sets the returned view as
        // the dialog's content.
        view = inflater.inflate(getLayoutId(), container, false);
        notifyViewCallback();
        initViews();
        // A subclass that returns true from onPrepareWindow takes over window setup, and
        // initWindow is skipped.
        if (!onPrepareWindow(getDialog().getWindow())) {
            initWindow();
        }
        setOutsideTouchListener();
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getSafeContext(), getDialogTheme());
        // canceledOnTouchOutside is read when the dialog is created, so setCanceledOnTouchOutside
        // has to be called before show() to affect the Dialog's own outside-touch cancel.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate",getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Returns this for chaining, typed as the raw base class.
     */
    public BaseDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 这里对style进行统一的配置，但还是留有自定义的余地
     */
    protected void initWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity comes from getGravity, CENTER unless a subclass overrides it.
        params.gravity = getGravity();
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * 用于给window设置getDecorView的touch事件，以监听点击到外部
     */
    public void setOutsideTouchListener() {
        // Without both the flag and a callback no touch listener is set, and outside touches are
        // left to the Dialog's own setCanceledOnTouchOutside handling.
        if (canceledOnTouchOutside && outsideTouchCallback != null) {
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs outsideTouchCallback, then dismiss(). The touch is consumed either way by
                    // returning true.
                    if (isDialogShowing() && isTouchOutside(getSafeContext(), event)) {
                        if (outsideTouchCallback != null) {
                            outsideTouchCallback.run();
                        }
                        dismiss();
                    }
                    // Because the decor view consumes the touch, Dialog.onTouchEvent is not
                    // reached, so the Dialog's own outside-touch cancel does not also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Falls back from the context stored in onAttach to getContext() and then to the application
     * instance, so calls outside the attached period use the application instead.
     */
    public Context getSafeContext() {
        Context context = this.context;
        if (context == null) {
            context = getContext();
        }
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        return context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreViewState returns true only when the arguments hold a saved bundle, so onInitData
        // runs only when there is none.
        if (!restoreViewState()) {
            onInitData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // State is also saved here, so a view torn down while the fragment stays alive can be
        // restored when it is re-created.
        saveViewState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void dismiss() {
        // dismissCallback runs before the superclass dismissAllowingStateLoss().
        if(dismissCallback != null){
            dismissCallback.run();
        }
        // dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss can throw
        // after the host's state has been saved.
        super.dismissAllowingStateLoss();
    }

    /**
     * 未添加时才显示
     * @param manager FragmentManager
     * @param tag  FragmentTag
     */
    @Override
    public void show(FragmentManager manager, String tag){
        // Skips the add when the fragment is already added, so a second show() on the same
        // instance does nothing.
        if(!isAdded()){
            super.show(manager, tag);
        }
    }


    /**
     * 通过反射设置显示状态后直接提交事务显示，反射失败时使用普通方式显示。
     * @param manager FragmentManager
     * @param tag  FragmentTag
     */
    public void showSafely(FragmentManager manager, String tag) {
        if (!isAdded()) {
            try {
                // Sets the androidx DialogFragment flags mDismissed and mShownByMe, which its own
                // show path sets, then commits the transaction directly. If a field cannot be
                // found or set, it falls back to show(manager, tag).
                Field field = Class.forName("androidx.fragment.app.DialogFragment").getDeclaredField("mDismissed");
                field.setAccessible(true);
                field.set(this, false);
                Field field2 = Class.forName("androidx.fragment.app.DialogFragment").getDeclaredField("mShownByMe");
                field2.setAccessible(true);
                field2.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
                // A reflection failure logs the stack trace and uses the normal show path instead.
                super.show(manager, tag);
                LogUtil.d("BaseDialogFragment","show commit");
                return;
            } catch (Throwable t) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                LogUtil.d("BaseDialogFragment","show commitAllowingStateLoss");
                throw t;
            }
            // commitAllowingStateLoss lets the dialog be added even after the host's state was
            // saved, where show() with its plain commit would throw.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
            LogUtil.d("BaseDialogFragment","show commitAllowingStateLoss");
        }
    }

    /**
     * When getView() returns non-null a fresh bundle is built from onSaveState; otherwise the last
     * bundle is written again, so a later save does not drop earlier state.
     */
    private void saveViewState() {
        if (getView() != null) {
            savedState = createViewState();
        }
        if (savedState != null) {
            getArguments().putBundle("internalSavedViewState", savedState);
        }
    }

    /**
     * 尝试恢复状态，如果arguments中存在`internalSavedViewState`的值，则代表有进行状态恢复
     * @return 是否恢复成功
     */
    protected boolean restoreViewState() {
        // Reads the bundle written by saveViewState; it outlives re-creation because the framework
        // saves fragment arguments.
        savedState = getArguments().getBundle("internalSavedViewState");
        if (savedState != null) {
            applySavedState();
            return true;
        }
        return false;
    }

    /** 初始化数据，没有可恢复的状态时执行 */
    protected void onInitData() {
    }

    private void applySavedState() {
        if(savedState != null){
            onRestoreState(savedState);
        }
    }

    /** 恢复状态时执行 */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /** 保存状态时执行 */
    protected void onSaveState(Bundle outState) {
    }

    /**
     * onSaveState fills a new empty bundle each time, so keys not written in this call are dropped
     * from the saved state.
     */
    private Bundle createViewState() {
        Bundle bundle = new Bundle();
        onSaveState(bundle);
        return bundle;
    }

    /**
     * dialogfragment 判断是否show
     * @return is showing
     */
    public boolean isDialogShowing() {
        // Also false while the fragment is being removed, so a touch during removal neither runs
        // the callback nor dismisses again.
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    /**
     * Event coordinates are relative to the decor view, so points below zero or beyond its size
     * lie outside, widened by the window touch slop. With a slop of 16 and a width of 1000, x =
     * -10 counts as inside and x = -20 or 1017 as outside.
     */
    protected boolean isTouchOutside(Context me, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(me).getScaledWindowTouchSlop();
        final View decorView = getDialog().getWindow().getDecorView();
        return (x < -slop) || (y < -slop) ||
                (x > (decorView.getWidth()+slop)) ||
                (y > (decorView.getHeight()+slop));
    }

    /** 设置View加载回调 */
    public void setViewCallback(ViewCallback<K> callback) {
        viewCallback = callback;
    }

    /** 设置数据 */
    public void setData(K data) {
        this.data = data;
    }

    /**
     * 准备好window，如果有要对window做自定义处理，可以覆写此方法并返回true，
     * 否则使用默认的{@link #initWindow}执行
     * @return 完成准备工作，不再执行initWindow
     */
    protected boolean onPrepareWindow(@NonNull Window window) {
        // Returning false keeps the standard initWindow setup.
        return false;
    }
}
