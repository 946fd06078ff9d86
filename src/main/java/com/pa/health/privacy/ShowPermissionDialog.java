/*
 * Activity shown as a dialog with a go button and a pass button. Either button logs a named click
 * event, runs the matching callback if one was given, and closes the dialog. Callers use show(),
 * which stores the callbacks in static fields before starting the activity, and onDestroy clears
 * them. Back presses are swallowed, so the two buttons are the only way out. Lifecycle overrides
 * report each stage to an activity tracer.
 */
package com.pa.health.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ShowPermissionDialog extends BaseActivity {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * These are static because the system builds the activity from an Intent; each show() replaces
     * the previous pair, and either callback may be null.
     */
    private static CancelListener cancelListener;
    private static ConfirmListener confirmListener;

    public static void show(Context context, @Nullable CancelListener cancelListener,
                            @Nullable ConfirmListener confirmListener) {
        ShowPermissionDialog.cancelListener = cancelListener;
        ShowPermissionDialog.confirmListener = confirmListener;
        context.startActivity(new Intent(context, ShowPermissionDialog.class));
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getlayoutId() {
        return R.layout.dialog_show_permission;
    }

    @Override
    public void initView() {
        super.initView();
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ShowPermissionDialog.class);
                StatisticsInitializer.trackClick("button_go", "button_go");
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Finishes whether or not a listener was set, so this button always closes the
                // dialog; the cancel button behaves the same way.
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                CrashTrail.getInstance().onClickEventEnter(v, ShowPermissionDialog.class);
                StatisticsInitializer.trackClick("button_pass", "button_pass");

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the callbacks captured by show() do not outlive this activity.
        cancelListener = null;
        confirmListener = null;
    }

    /**
     * The empty body with no super call makes back do nothing, so the user must pick a button.
     */
    @Override
    public void onBackPressed() {
    }

@Override
public void finish() {
super.finish();
ActivityInfo.finishActivity(this.getClass().getName());
}

@Override
public void onPause() {
ActivityInfo.pauseActivity(this.getClass().getName());
super.onPause();
}

@Override
protected void onRestart() {
super.onRestart();
AppStaticUtils.onAppRestart(this.getClass().getName());
}

@Override
public void onResume() {
// As in the other privacy screens, resume, start and create wrap their super calls in tracer start
// and end calls.
ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
super.onResume();
ActivityInfo.endResumeTrace(this.getClass().getName());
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
