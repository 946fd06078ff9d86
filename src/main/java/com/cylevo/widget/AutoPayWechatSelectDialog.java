/*
 * Builds a confirmation dialog from a PromptMsg and shows it right away. The dialog has a title
 * and a declaration text in which the first "{%}" position becomes a tappable link labelled with
 * the notice title. Callers go through showDialog, which constructs the dialog and only then
 * stores the OK, cancel and cancel-event listeners; the constructor runs initView, which ends by
 * calling show(). That order still works because the button handlers read the listener fields when
 * clicked, not when they are attached. Each button runs its listener, if one is set, and then
 * dismisses the dialog.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

public class AutoPayWechatSelectDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    /**
     * Read by initView and again later by the link span's click handler, so it must be assigned
     * before initView runs, as the constructor does.
     */
    AutoRenewalOpen.PromptMsg promptMsg;

    private AutoPayWechatSelectDialog(@NonNull Context context,
            AutoRenewalOpen.PromptMsg promptMsg) {
        super(context, R.style.commonDialog);
        this.promptMsg = promptMsg;

        initView();
    }

    public static void showDialog(Context context,
            AutoRenewalOpen.PromptMsg promptMsg,
            View.OnClickListener cancelListener,
            View.OnClickListener okListener,
            DialogInterface.OnCancelListener onCancelListener) {
        // The dialog is already visible once this constructor returns; the setters below only
        // change what later clicks do.
        AutoPayWechatSelectDialog dialog = new AutoPayWechatSelectDialog(context, promptMsg);
        dialog.setOkListener(okListener);
        dialog.setCancelListener(cancelListener);
        // Fires when the dialog is cancelled, for example by back press, rather than when either
        // button calls dismiss().
        dialog.setOnCancelListener(onCancelListener);
    }

    private void initView() {
        setContentView(R.layout.dialog_auto_pay_wechat_select);

        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_dialog_content);

        titleView.setText(promptMsg.getAutoRenewalTitle());
        String declaration = promptMsg.getAutoRenewalDeclaration();
        // -1 means no placeholder was found, so no link span is added.
        int sIndex = -1;
        // "|" marks a line break, "{%}" is replaced by the clickable notice title
        if (declaration != null) {
            if (declaration.contains("|")) {
                declaration = declaration.replaceAll("\\|", "\n");
            }
            if (declaration.contains("{%}")) {
                // Taken after the "|" replacement, and the index stays valid because swapping one
                // character for "\n" keeps every position unchanged. Example: "Read {%}|now" with
                // notice "Terms" becomes "Read Terms\nnow", sIndex is 5, and the span covers
                // indices 5 to 10.
                sIndex = declaration.indexOf("{%}");
                declaration = declaration.replace("{%}",
                        promptMsg.getAutoRenewalNotice());
            }
        }
        SpannableString spannableString = new SpannableString(declaration == null ? "" : declaration);
        if (sIndex >= 0) {
            // Anonymous subclass of the inner ColorClickableSpan; the link colour resource is
            // resolved only when the span is drawn.
            ColorClickableSpan clickableSpan = new ColorClickableSpan(
                    R.color.confi_order_link) {
                @Override
                public void onClick(View widget) {
                    ArrayList<String> titleList = new ArrayList<>();
                    titleList.add(promptMsg.getAutoRenewalNotice());
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(promptMsg.getAutoRenewalNoticeUrl());
                    // Passes one-element title and URL lists, 0 and an empty string to
                    // AppProvider's openExceptionList, looked up through ARouter.
                    ARouter.getInstance()
                            .navigation(AppProvider.class)
                            .openExceptionList(titleList, urlList, 0, "");
                }
            };
            // Only the first replaced occurrence is clickable; the span length is the notice
            // title's length, so it ends exactly where the inserted title ends.
            spannableString.setSpan(clickableSpan, sIndex, sIndex +
                    promptMsg.getAutoRenewalNotice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(spannableString);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the link would be
        // drawn but would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background highlight that LinkMovementMethod draws over a pressed span.
        contentView.setHighlightColor(
                getContext().getResources().getColor(android.R.color.transparent));

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to CrashTrail before any listener runs.
                CrashTrail.getInstance().onClickEventEnter(v, AutoPayWechatSelectDialog.class);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoPayWechatSelectDialog.class);
                if (okListener != null) {
                    okListener.onClick(v);
                }
                dismiss();
            }
        });

        // Sizing comes after setContentView and stretches the dialog to the full window width,
        // while the layout decides the height.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }

        // Because show() is called from initView, constructing this dialog displays it and callers
        // need no separate show() call.
        show();
    }

    private void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    private void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    /**
     * Non-static inner class, so updateDrawState can reach the enclosing dialog's getContext();
     * subclasses supply onClick.
     */
    public abstract class ColorClickableSpan extends ClickableSpan {
        /**
         * A colour resource ID, not a colour value; it is turned into a colour on every draw.
         */
        private int color;

        public ColorClickableSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(color));
            // Removes the default link underline, so only the colour marks the link.
            ds.setUnderlineText(false);
        }
    }
}
