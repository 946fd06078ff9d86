/*
 * Asks for the current pattern before the lock is turned off. A match reports status 0 to the
 * activity and clears the drawing; a mismatch shows the wrong-pattern tip with the base error
 * animation. The forget link hands over to the pattern callback provider. When the one-second
 * error state ends, hideLoading3 restores the tip text, its color and an empty grid.
 */
package com.pa.health.patternlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 关闭图案密码Fragment
 */

public class PatternLockCloseFragment extends BasePatternLockFragment {
    TextView forgetText;

    private PatternCallbackProvider callbackProvider = PatternLockHelper.getCallbackProvider();

    @Override
    protected void onPatternEntered(String password) {
        super.onPatternEntered(password);
        // this.password is the stored path set by the activity and the parameter is the drawn one;
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(this.password, password)) {
            tipsText.setText(R.string.lock_label_pattern_lock_wrong_error);
            // Returns after starting the error state, so the listener hears nothing about a wrong
            // attempt.
            showLoading3();
            return;
        }
        listener.onComplete(0, password);
        lockView.clearPattern();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The base call must come first, because it looks up tipsText and lockView, which are used
        // below.
        super.onActivityCreated(savedInstanceState);


        forgetText = contentView.findViewById(R.id.tv_forget);
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PatternLockCloseFragment.class);
                callbackProvider.onPatternClear(getContext());
            }
        });

        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas);
        forgetText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideLoading3() {
        super.hideLoading3();
        // Undoes the error color that showLoading3 set, after the base hook has run.
        tipsText.setTextColor(getResources().getColor(R.color.black_dark));
        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas);
        lockView.clearPattern();
    }
}
