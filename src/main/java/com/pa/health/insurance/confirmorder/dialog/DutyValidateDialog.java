/*
 * Shows a non-cancelable dialog that lists insurance duties in a RecyclerView, with an optional
 * title, a cancel reason and a bottom button. Callers build it with create, fill it with
 * setDutyContent, then show it. The layout is inflated in the constructor, so setDutyContent can
 * find its views before the dialog is shown. onCreate, which runs when the dialog is first shown,
 * sizes the window to a share of the screen width.
 */
package com.pa.health.insurance.confirmorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.view.duty.DutyDisplayAdapter;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class DutyValidateDialog extends Dialog {
    /**
     * Inflated once per dialog in initView; setDutyContent looks up every child view from it.
     */
    private View contentView;

    public static DutyValidateDialog create(Context context) {
        // Back presses and outside touches can't close the dialog, so closing relies on the close
        // icon or the bottom button's listener.
        DutyValidateDialog dialog = new DutyValidateDialog(context, R.style.commonDialogWithTitle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public DutyValidateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置dialog宽度为屏幕的87%
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Element 0 of the screen size array is scaled, then truncated by the int cast: 1080 gives
        // 939.6, which is stored as 939.
        params.width = (int) (DensityUtil.getScreenSize(getContext())[0] * 0.87);
        getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        contentView = View.inflate(context,
                R.layout.insurance_dialog_validate_duty_msg, null);
        setContentView(contentView);
    }

    public DutyValidateDialog setDutyContent(Context context, String titleText,
                                             String cancelReason, List<InsuranceDutyDisplayBean> beans, View.OnClickListener buyListen) {
        // Null or empty beans return null and leave the views unfilled, so a caller that chains on
        // the result needs a null check.
        if (null == beans || beans.size() == 0) {
            return null;
        }
        TextView title = (TextView) contentView.findViewById(R.id.tv_insurance_duty_title);
        TextView cancelReasonName = (TextView) contentView.findViewById(R.id.tv_cancel_reason_name);
        TextView tvCancelReason = (TextView) contentView.findViewById(R.id.tv_cancel_reason);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ImageView closeView = contentView.findViewById(R.id.iv_close);
        // An empty title keeps the layout's text; a non-empty one is converted to half-width
        // first.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(toHalfWidth(titleText));
        }

        // The reason views are only ever made visible here, so a later call with an empty reason
        // leaves them as they were.
        if (!TextUtils.isEmpty(cancelReason)) {
            cancelReasonName.setVisibility(View.VISIBLE);
            tvCancelReason.setVisibility(View.VISIBLE);
            tvCancelReason.setText(cancelReason);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DutyDisplayAdapter adapter = new DutyDisplayAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setBeans(beans);
        // Without buyListen the button just dismisses the dialog. With one, that listener replaces
        // the dismissal, so the dialog stays open unless the listener closes it.
        if (buyListen == null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DutyValidateDialog.class);
                    dismiss();
                }
            });
        } else {
            tvCancel.setOnClickListener(buyListen);
        }


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DutyValidateDialog.class);
                dismiss();
            }
        });
        return this;
    }


    @Override
    public void show() {
        super.show();
    }

    // 全角字符转半角
    public static String toHalfWidth(String src) {
        // Maps the ideographic space U+3000 to an ASCII space and shifts full-width forms U+FF01
        // to U+FF5E down by 0xFEE0 to ASCII 0x21 to 0x7E; for example, U+FF21 becomes 'A' (0x41).
        // Other characters are unchanged. A null src throws, and setDutyContent passes only
        // non-empty text.
        char[] srcAuth = src.toCharArray();
        for (int i = 0; i < srcAuth.length; i++) {
            if (srcAuth[i] == 0x3000) {
                srcAuth[i] = ' ';
            } else if (srcAuth[i] > 0xff00 && srcAuth[i] < 0xff5f) {
                srcAuth[i] -= 0xfee0;
            }
        }
        return new String(srcAuth);
    }
}
