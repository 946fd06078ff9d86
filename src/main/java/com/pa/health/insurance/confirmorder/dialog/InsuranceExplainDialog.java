/*
 * Builds an explanation dialog with two colored paragraphs and one button, choosing its texts by
 * the type passed to the constructor. Type 1 swaps both paragraphs to their _beibaoren string
 * variants. Type 2 hides the title, the first paragraph and the divider, and puts fixed Chinese
 * text in the second paragraph and on the button. Any other value uses the default strings. All of
 * this runs once inside the constructor, so the type can't be changed afterwards.
 */
package com.pa.health.insurance.confirmorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pa.health.insurance.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class InsuranceExplainDialog extends Dialog {
    private Context context;
    private View.OnClickListener leftClickListener;
    /**
     * Assigned in the constructor before initView, which reads it; setting it after initView would
     * not change the views already built.
     */
    private int dialogType = 0;

    public InsuranceExplainDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        this.dialogType = type;
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;

        setContentView(R.layout.insurance_dialog_explain);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.insurance_confirm_order_explain_dialog_title);


        TextView msg1Title = (TextView) findViewById(R.id.tv_msg1_title);
        String msg1Title01 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg1_title);
        String msg1Title02 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg1);

        // Only type 1 swaps the strings here. Type 2 keeps the defaults, and its second paragraph
        // is replaced further down.
        if (1 == dialogType) {
            msg1Title01 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg1_title_beibaoren);
            msg1Title02 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg1_beibaoren);
        }


        SpannableString spannableString = new SpannableString(msg1Title01 + msg1Title02);
        // The heading part gets black_dark over [0, heading length) and the body gets
        // order_item_color over the rest. For example, a 4-char heading and a 10-char body give
        // spans [0,4) and [4,14). EXCLUSIVE_EXCLUSIVE means text inserted at either edge isn't
        // colored.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_dark)), 0, msg1Title01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.order_item_color)), msg1Title01.length(), msg1Title02.length() + msg1Title01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg1Title.setText(spannableString);


        TextView msg2Title = (TextView) findViewById(R.id.tv_msg2_title);
        String msg2Title01 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg2_title);
        String msg2Title02 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg2);

        if (1 == dialogType) {
            msg2Title01 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg2_title_beibaoren);
            msg2Title02 = context.getString(R.string.insurance_confirm_order_explain_dialog_msg2_beibaoren);
        }

        SpannableString spannableString2 = new SpannableString(msg2Title01 + msg2Title02);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_dark)), 0, msg2Title01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.order_item_color)), msg2Title01.length(), msg2Title02.length() + msg2Title01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg2Title.setText(spannableString2);


        if (leftClickListener != null) {
            findViewById(R.id.btn_left).setOnClickListener(leftClickListener);
        } else {
            // The default button action logs the click with CrashTrail and dismisses the dialog.
            findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceExplainDialog.class);
                    dismiss();
                }
            });
        }

        if (2 == dialogType) {

            title.setVisibility(View.GONE);
            msg1Title.setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
            // A plain String replaces the spannable set above, so this paragraph loses its
            // two-color styling.
            msg2Title.setText("当前保单通过健康钱包支付，按照余额、银行卡顺序扣款");
            ((TextView) findViewById(R.id.btn_left)).setText("我知道了");

        }


    }


}
