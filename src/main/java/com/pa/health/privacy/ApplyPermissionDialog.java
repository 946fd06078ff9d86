/*
 * Activity shown as a dialog that displays the privacy title and content from PrivacyBean above a
 * footer line holding two links to privacy web pages. Callers go through show(), which stores the
 * agree and back callbacks in static fields before starting the activity. The click handlers read
 * those fields later, and onDestroy clears them. Agree runs its callback and closes the dialog,
 * while cancel only shows a toast. Every lifecycle override also reports its stage to an activity
 * tracer.
 */
package com.pa.health.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.bean.PrivacyBean;
import com.pa.health.util.Navigator;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ApplyPermissionDialog extends BaseActivity {
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * These are static slots because the system creates the activity from an Intent, so objects
     * cannot be passed in through its constructor; a later show() replaces whatever an earlier
     * call stored.
     */
    private static AgreeListener agreeListener;
    private static BackListener backListener;

    public interface AgreeListener {
        void onAgree();
    }

    public interface BackListener {
        void onBack();
    }


    /**
     * Either listener may be null, since the handlers check before calling. They are stored before
     * startActivity so they are already set when the buttons are clicked.
     */
    public static void show(Context context, @Nullable AgreeListener agreeListener,
                            @Nullable BackListener backListener) {
        ApplyPermissionDialog.agreeListener = agreeListener;
        ApplyPermissionDialog.backListener = backListener;
        context.startActivity(new Intent(context, ApplyPermissionDialog.class));
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getlayoutId() {
        // Besides returning the layout, this turns off finish-on-outside-touch, so tapping outside
        // the window does not dismiss the dialog without a choice.
        setFinishOnTouchOutside(false);
        return R.layout.dialog_apply_permission;
    }

    @Override
    public void initView() {
        super.initView();
        // Stretches the window to full width while its height still wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ApplyPermissionDialog.class);
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                CrashTrail.getInstance().onClickEventEnter(v, ApplyPermissionDialog.class);
                // Cancel neither finishes nor notifies a listener; it only shows a toast, so the
                // user stays on this dialog.
                ToastUtil2.getInstance().show(R.string.toast_dialog_privacy_cancel);
            }
        });
        mTvContent.setText(PrivacyBean.getContent());
        mTvTitle.setText(PrivacyBean.getTitle());

        String start = getString(R.string.dialog_privacy_apply_permission_end1);
        String startconent = getString(R.string.dialog_privacy_apply_permission_end2);
        String centerGT = getString(R.string.dialog_privacy_apply_ji);
        String last = getString(R.string.dialog_privacy_apply_fuwuxieyi);

        // The footer is four consecutive pieces (plain lead-in, first link, plain joiner, second
        // link), so every span offset below is derived from their lengths.
        SpannableString styledText = new SpannableString(start + startconent + centerGT + last);
        // Gray covers the lead-in and the joiner. For example, with piece lengths 3, 4, 1 and 4,
        // gray spans [0,3) and [7,8), the help-page link spans [3,7) and the provision link spans
        // [8,12), which ends at the full text length.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark)), 0, start.length(), 17);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark)), start.length() + startconent.length(), start.length() + startconent.length() + centerGT.length(), 17);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openPrivacyWebView(ApplyPermissionDialog.this, AppConfig2.getHelpPageUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Paints the link in a fixed blue with no underline; the second link repeats this
                // same style.
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        }, start.length(), start.length() + startconent.length(), 17);

        //服务协议
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openPrivacyWebView(ApplyPermissionDialog.this, AppConfig2.getSoftwareProvisionUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        }, start.length() + startconent.length() + centerGT.length(), styledText.length(), 17);

        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the color that would otherwise flash while a link is pressed.
        mTvPrivacy.setText(styledText);
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static slots keeps the callbacks captured by show() from outliving this
        // activity.
        agreeListener = null;
        backListener = null;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first and the back listener fires afterwards; onDestroy has
        // not yet cleared the listener at this point.
        super.onBackPressed();
        if (backListener != null) {
            backListener.onBack();
        }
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
// Resume is traced as an interval, with a start call before super and an end call after, so the
// interval covers the base class work.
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
