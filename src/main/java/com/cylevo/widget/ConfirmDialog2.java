/*
 * Shows a one-shot confirmation dialog: show2 creates a private instance, copies the texts and
 * both listeners into its fields, and initView builds the content and calls show() in one pass.
 * Each of the title, message and two buttons is hidden when its string is null or empty. A button
 * click records the event through CrashTrail, runs the matching listener if one was given and then
 * dismisses. show2 returns no reference, so the caller reacts only through the listeners.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 描述 信息和选项的弹框，点击选项，关闭弹框，执行对应的逻辑
 */
public class ConfirmDialog2 extends Dialog {

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;

    /**
     * Private so that instances come only from show2; the commonDialog style is applied at
     * construction.
     */
    private ConfirmDialog2(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    public static void show2(Context context,
                             String title,
                             String content,
                             String cancelText,
                             String confirmText,
                             View.OnClickListener cancelListener,
                             View.OnClickListener confirmListener){
        // All fields are assigned before initView, because initView reads them once to fill the
        // views and ends by showing the dialog.
        ConfirmDialog2 dialog2 = new ConfirmDialog2(context);
        dialog2.title = title;
        dialog2.content = content;
        dialog2.cancelText = cancelText;
        dialog2.confirmText = confirmText;
        dialog2.setConfirmListener(confirmListener);
        dialog2.setCancelListener(cancelListener);
        dialog2.initView();
    }


    private void initView() {
        setContentView(R.layout.dialog_auto_pay_wechat_select);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView contentTv = findViewById(R.id.tv_dialog_content);
        TextView cancelTv = findViewById(R.id.tv_dialog_cancel);
        TextView confirmTv = findViewById(R.id.tv_dialog_ok);

        // TextUtils.isEmpty is true for both null and "", and GONE removes the view from layout,
        // so a dialog without a title leaves no blank space above the message.
        if(TextUtils.isEmpty(title)){
           titleTv.setVisibility(View.GONE);
        }else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        if(TextUtils.isEmpty(content)){
            contentTv.setVisibility(View.GONE);
        }else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }

        // An empty cancelText hides the button and installs no click handler, so cancelListener is
        // then never called even if it was given.
        if(TextUtils.isEmpty(cancelText)){
            cancelTv.setVisibility(View.GONE);
        }else {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(cancelText);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ConfirmDialog2.class);
                    if(cancelListener != null){
                        cancelListener.onClick(view);
                    }
                    // dismiss runs after the listener returns, whether or not a listener was set;
                    // if the listener throws, the dialog stays open.
                    dismiss();
                }
            });
        }

        if(TextUtils.isEmpty(confirmText)){
            confirmTv.setVisibility(View.GONE);
        }else {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setText(confirmText);
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ConfirmDialog2.class);
                    if(confirmListener != null){
                        confirmListener.onClick(view);
                    }
                    dismiss();
                }
            });
        }

        // getWindow() can return null, and the size change is then skipped; otherwise the window
        // gets MATCH_PARENT width and WRAP_CONTENT height.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }

        // show() comes last so the dialog appears with its final texts, handlers and window size
        // already in place.
        show();
    }

    private void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    private void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

}
