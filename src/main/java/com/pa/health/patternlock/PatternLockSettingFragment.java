/*
 * Screen for drawing a new pattern. A drawing of fewer than six comma-separated points shows a
 * warning and enters the inherited error state. A longer one goes to the listener with code 0, and
 * the board is reset for the next drawing. The skip button appears only for action code 2; tapping
 * it reports the pattern as created and closes the activity.
 */
package com.pa.health.patternlock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.lib.component.pattern.PatternCallbackProvider;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PatternLockSettingFragment extends BasePatternLockFragment {

    TextView skipView;

    private PatternCallbackProvider callbackProvider = PatternLockHelper.getCallbackProvider();

    @Override
    protected void onPatternEntered(String pattern) {
        super.onPatternEntered(pattern);
        // Points arrive comma-separated, so "1,2,3,4,5" gives 5 parts and is rejected, while a
        // sixth point passes.
        String[] info = pattern.split(",");
        if (info.length < 6) {
            tipsText.setText(R.string.lock_label_pattern_lock_wrong_insufficient);
            showLoading3();
        } else {
            listener.onComplete(0, pattern);
            lockView.clearPattern();
            tipsText.setTextColor(getResources().getColor(R.color.black_dark));
            tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        skipView = contentView.findViewById(R.id.tv_skip);
        skipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PatternLockSettingFragment.class);
                callbackProvider.onPatternCreated(context);
                getActivity().finish();
            }
        });
        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas);
        // Without arguments, or with any other action code, the skip button keeps the visibility
        // set by its layout.
        if (null != getArguments()) {
            int action = getArguments().getInt("key_action");
            if (action == 2) {
                skipView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Clears the drawn path when the error state ends so the user can draw again.
     */
    @Override
    protected void hideLoading3() {
        super.hideLoading3();
        lockView.clearPattern();
    }


}
