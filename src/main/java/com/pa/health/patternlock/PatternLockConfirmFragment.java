/*
 * Checks a second drawing of a pattern against the first one, held in the inherited password
 * field. A match reports code 1 with that pattern to the listener. A mismatch opens a
 * non-cancelable dialog whose confirm button resets the screen and reports code 1 with an empty
 * string, so the listener gets a result either way.
 */
package com.pa.health.patternlock;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PatternLockConfirmFragment extends BasePatternLockFragment {

    private Dialog errorDialog;

    @Override
    protected void onPatternEntered(String pattern) {
        super.onPatternEntered(pattern);
        // TextUtils.equals treats two nulls as equal, so a null pattern matches a null password.
        if (TextUtils.equals(pattern,password)){
            listener.onComplete(1,password);
        }else {

            setupLockView();

        }

    }


    /**
     * The dialog is built on the first mismatch; later mismatches only show that same instance
     * again, so its click listener is attached once.
     */
    private void setupLockView() {

        if (errorDialog == null) {

            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.lock_dialog_pattern, null, false);
            ((TextView) dialogView.findViewById(R.id.tv_message)).setText(getString(R.string.lock_label_pattern_lock_dialog_no_match));
            ((TextView)dialogView.findViewById(R.id.tv_confirm)).setText(getString(R.string.lock_label_pattern_lock_dialog_reset_path));
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PatternLockConfirmFragment.class);
                    errorDialog.dismiss();
                    hideLoading3();
                }
            });
            errorDialog = DialogFactory.getInstance().showViewDialog(getContext(), dialogView);
            errorDialog.setCancelable(false);
        } else {
            errorDialog.show();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas_again);

    }

    /**
     * Restores the drawing prompt and its colour after a mismatch, tells the listener with an
     * empty pattern, and clears the drawn path so a new attempt can start.
     */
    @Override
    protected void hideLoading3() {
        super.hideLoading3();
        tipsText.setText(R.string.lock_label_pattern_lock_tips_canvas_again);
        tipsText.setTextColor(getResources().getColor(R.color.black_dark));
        listener.onComplete(1,"");
        lockView.clearPattern();
    }
}
