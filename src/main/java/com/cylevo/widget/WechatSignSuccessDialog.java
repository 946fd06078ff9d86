/*
 * Confirmation dialog whose single button dismisses it; an optional content string replaces the
 * layout's message text. Unlike AutoPayWechatSelectDialog, constructing it does not show it, so
 * callers must call show() themselves.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import javax.annotation.Nonnull;

public class WechatSignSuccessDialog extends Dialog {
    private String content;

    /**
     * Leaves content null, so the layout's default message is kept.
     */
    public WechatSignSuccessDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);

        initView();
    }

    public WechatSignSuccessDialog(@NonNull Context context,
                                   @Nonnull String content) {
        super(context, R.style.commonDialog);
        // Assigned before initView, which reads it.
        this.content = content;

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_auto_renewal_wechat_sign_success);

        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WechatSignSuccessDialog.class);
                dismiss();
            }
        });

        // Null or empty content leaves the layout text untouched.
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = findViewById(R.id.tv_dialog_content);
            tvContent.setText(content);
        }

        // Full-width window whose height follows the layout, applied after setContentView.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }
    }
}
