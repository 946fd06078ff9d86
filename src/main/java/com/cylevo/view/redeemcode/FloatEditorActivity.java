/*
 * Shows a bottom-anchored input panel as an activity that acts as a dialog. openEditor stores the
 * caller's callback in a static field and starts the activity, and onCreate reads the layout
 * description and optional check rule back out of the intent. Clicks on the submit view forward
 * the trimmed text to the callback and may show a loading overlay. Redeem results arriving over
 * EventBus then close the editor or hide the overlay. The callback is told of a cancel when the
 * editor closes without any click, and it is cleared in onDestroy.
 */
package com.cylevo.view.redeemcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylevo.event.RedeemFailEvent;
import com.cylevo.event.RedeemSuccessEvent;
import com.cylevo.event.RedeemToCouponEvent;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

/**
 * 浮层编辑器（充当Dialog）
 */
@Instrumented
public class FloatEditorActivity extends Activity implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Extra keys shared by openEditor, which writes them, and onCreate, which reads them.
     */
    public static final String KEY_EDITOR_HOLDER = "editor_holder";
    public static final String KEY_EDITOR_CHECKER = "editor_checker";

    private EditorHolder holder;
    private InputCheckRule checker;

    private View cancelView;
    private View submitView;
    private EditText editText;
    private View rootView;

    /**
     * Set by any click on the cancel or submit view, so onDestroy does not report a second cancel.
     */
    private boolean submitted;
    protected ImageView loadingAnimView;
    protected View loadingView;
    private Animation loadingAnimation;
    /**
     * One third of the second value returned by DensityUtil.getScreenSize. onLayoutChange compares
     * changes in the root view's bottom edge against it.
     */
    private int keyboardThreshold = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration happens before the intent checks, so an early finish still relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);
        if (getIntent() == null) {
            finish();
            ActivityInfo.endTraceActivity(getClass().getName());
            return;
        }
        // A missing holder ends the activity. The checker may be null, because the shorter
        // openEditor overload passes none.
        holder = (EditorHolder) getIntent().getSerializableExtra(KEY_EDITOR_HOLDER);
        checker = (InputCheckRule) getIntent().getSerializableExtra(KEY_EDITOR_CHECKER);
        if (holder == null) {
            finish();
            ActivityInfo.endTraceActivity(getClass().getName());
            return;
        }
        // UI
        setContentView(holder.layoutResId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // callback is the static field set by openEditor, so the activity must be started through
        // openEditor for this call to have a target.
        callback.bindDecorView((ViewGroup) getWindow().getDecorView());
        // For example, if that value is 1920, the threshold is 640 pixels.
        keyboardThreshold = DensityUtil.getScreenSize((Context) this)[1] / 3;
        bindViews();
        bindListeners();
        rootView.addOnLayoutChangeListener(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void bindViews() {
        cancelView = findViewById(holder.cancelViewId);
        submitView = findViewById(holder.submitViewId);
        editText = (EditText) findViewById(holder.editTextId);
        rootView = findViewById(holder.rootViewId);
    }

    private void bindListeners() {
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
        // Unlike the cancel view, the submit view is not null-checked, so the holder's layout must
        // contain it.
        submitView.setOnClickListener(this);
    }

    /**
     * 打开浮层编辑器
     */
    public static void openEditor(Context ctx, EditorCallback callback, EditorHolder holder) {
        openEditor(ctx, callback, holder, null);
    }

    /**
     * 打开浮层编辑器
     *
     * @param checker  输入内容检测规则
     */
    public static void openEditor(Context ctx, EditorCallback callback, EditorHolder holder, InputCheckRule checker) {
        Intent intent = new Intent(ctx, FloatEditorActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_EDITOR_HOLDER, holder);
        intent.putExtra(KEY_EDITOR_CHECKER, checker);
        // Set before startActivity, because onCreate reads the callback as soon as the activity is
        // created.
        FloatEditorActivity.callback = callback;
        ctx.startActivity(intent);
    }

    /*=============
     * CALLBACK
     *==============*/
    private static EditorCallback callback;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == holder.cancelViewId) {
            callback.onCancel();
            finish();
        } else if (viewId == holder.submitViewId) {
            // The overlay appears only for non-blank input, but onSubmit is called in both cases.
            // The callback therefore sees an empty string when only whitespace was typed.
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                showLoading();
            }
            callback.onSubmit(editText.getText().toString().trim());
        }
        submitted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // When ActivityUtils.isValid reports false, the cancel notification and the clearing of
        // the static callback are both skipped.
        if (!ActivityUtils.isValid(this)) {
            return;
        }
        if (!submitted) {
            callback.onCancel();
        }
        callback = null;
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), getClass().getName());
        super.onResume();
        if (editText != null) {
            // Focusing the field and asking the input method to show brings up the keyboard each
            // time the editor resumes.
            editText.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
        } else {
            rootView.addOnLayoutChangeListener(this);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 底部上移超过阈值时忽略，下移超过阈值时关闭
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            return;
        }
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            finish();
        }
    }

    /**
     * EventBus calls this on the main thread for every posted event, because the editor registered
     * itself in onCreate.
     */
    public void onEventMainThread(Object event) {
        // Success and to-coupon close the editor. A failure only hides loading, which leaves the
        // editor open for another submit.
        if (event instanceof RedeemSuccessEvent) {
            hideLoading();
            finish();
        } else if (event instanceof RedeemToCouponEvent) {
            hideLoading();
            finish();
        } else if (event instanceof RedeemFailEvent) {
            hideLoading();
        }
    }

    /**
     * loading...
     */
    protected void showLoading() {
        // The loading views are looked up once, on the first call, and reused afterwards.
        if (loadingView == null) {
            loadingView = findViewById(holder.loadingViewId);
            loadingAnimView = (ImageView) findViewById(holder.loadingAnimViewId);
        }
        loadingView.setVisibility(View.VISIBLE);
        startLoadingAnimation();
    }

    protected void hideLoading() {
        // A null loadingView means showLoading never ran, so there is nothing to hide.
        if (loadingView != null) {
            cancelLoadingAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }


    private void cancelLoadingAnimation() {
        if (loadingAnimation == null) {
            return;
        }
        loadingAnimation.cancel();
    }

    private void startLoadingAnimation() {
        // The rotation is loaded once and reused for each later show.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        }
        loadingAnimView.setAnimation(loadingAnimation);
        loadingAnimView.startAnimation(loadingAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // The tracing call is placed here so that every close path is recorded, including clicks,
        // events and layout changes.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
