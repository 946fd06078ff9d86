/*
 * Builds a dialog with a title, a scrollable message and three buttons from one layout inside the
 * constructor. create() applies the commonDialogWithTitle theme, and onCreate stretches the window
 * to full width with a height that wraps its content. Each button dismisses the dialog first and
 * then calls its listener: tvCancel calls cancelListener, while tvOk and tvKnow both call
 * okListener. Setters return the dialog so calls can be chained before show(). Which buttons are
 * visible is left to the layout.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @className: IdCardDialog
 * @packageName: com.cylevo.widget
 * @description: 带标题的自定义消息弹框(带确定取消按钮)
 */
public class IdCardDialog extends Dialog {

    public static IdCardDialog create(Context context) {
        return new IdCardDialog(context, R.style.commonDialogWithTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the width and height are applied then
        // and not in the constructor.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    private View contentView;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvKnow;
    private TextView tvTitle;
    private TextView tvMessage;
    private ConstraintLayout clLayout;

    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public IdCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private DismissCallback dismissCallback;

    /**
     * Runs from the constructor, so every view field is non-null before any setter can be called.
     */
    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.idcard_dialog_common_with_title, null);
        setContentView(contentView);
        clLayout = contentView.findViewById(R.id.clLayout);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvMessage = contentView.findViewById(R.id.tvMessage);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvOk = contentView.findViewById(R.id.tvOk);
        tvKnow = contentView.findViewById(R.id.tvKnow);

        // Lets a long message scroll inside its TextView instead of growing the dialog.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Taps outside the dialog do not close it. The back key still can, because setCancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether it comes from a button or the back key.
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, IdCardDialog.class);
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another dialog does so after this one is closed.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, IdCardDialog.class);
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, IdCardDialog.class);
                // tvKnow shares okListener with tvOk, so both buttons trigger the same action.
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
    }

    public IdCardDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public IdCardDialog setCancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public IdCardDialog setOkText(String text) {
        tvOk.setText(text);
        return this;
    }

    public IdCardDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public IdCardDialog setTitle(String title) {
        // A null or empty title hides the title view; any other value sets the text and shows it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public IdCardDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
