/*
 * Concrete fingerprint dialog with a prompt line and a cancel button, whose prompt text changes as
 * FingerprintHelper forwards scan events. It is built only through create, lays out its views in
 * onCreate and resets the prompt each time it is shown. On cancel it tells the CancelListener
 * before dismissing. Success shows nothing, because the helper dismisses the dialog itself.
 */
package com.pa.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 弹窗方式的调用
 */

public class FingerprintDialog extends BaseFingerprintDialog  {

    private TextView tipView;//标题

    private FingerprintDialog(@NonNull Context context) {
        super(context, R.style.fingerprint_defaultDialog);

    }

    public static FingerprintDialog create(Context context) {
        return new FingerprintDialog(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprint_dialog_fingerprint);
        initViews();
        // Touching outside does not close the dialog; the cancel button, the back key or the
        // helper's dismiss do.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        // Converts 5 dp to pixels and rounds to the nearest whole number: at density 3 this is 15
        // + 0.5, cast to 15. The same pattern gives the 1 dp stroke and the 30 dp corner below.
        int radio = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getContext().getResources().getDisplayMetrics()) + 0.5f);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radio);
        gd.setColor(Color.WHITE);
        findViewById(R.id.ll_content).setBackgroundDrawable(gd);
        tipView = findViewById(R.id.tvTip);
        TextView tvCancel = findViewById(R.id.tvCancel);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setShape(GradientDrawable.RECTANGLE);
        int strokeWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getContext().getResources().getDisplayMetrics()) + 0.5f);
        gd1.setStroke(strokeWidth, Color.parseColor("#FF6600"));
        int strokeRadio = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getContext().getResources().getDisplayMetrics()) + 0.5f);
        gd1.setCornerRadius(strokeRadio);
        tvCancel.setBackgroundDrawable(gd1);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FingerprintDialog.class);
                // The listener is told before dismiss, so it runs while the dialog is still
                // showing.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show because onCreate, which finds tipView, runs the first time the
        // dialog is shown; this puts the default prompt back over any earlier error or failure
        // text.
        if (tipView != null) {
            tipView.setText(getContext().getResources().getString(R.string.fingerprint_verify_fingerprint));
        }
    }

    @Override
    public void onError(int errCode, CharSequence errString) {
        // Expects the dialog to have been shown already, since tipView is only found in onCreate.
        tipView.setText(errString);
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
        tipView.setText(helpString);
    }

    /**
     * Left empty: FingerprintHelper dismisses the dialog right after calling this.
     */
    @Override
    public void onSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
    }

    @Override
    public void onFail() {
        if (tipView != null) {
            tipView.setText(getContext().getResources().getString(R.string.fingerprint_fail));
        }
    }
}
