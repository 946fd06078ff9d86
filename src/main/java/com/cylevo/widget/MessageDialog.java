/*
 * Builds a general message dialog from one layout inside the constructor: an optional title, a
 * scrollable message and either a Cancel/OK pair or a single acknowledge button. create() applies
 * the commonDialog theme. Setters return the dialog so calls can be chained before show().
 * showTwoButtons and showKnowButton switch between opposite sets of visible buttons, so the last
 * call decides. Each button dismisses the dialog first and then calls its listener: Cancel calls
 * cancelListener, while OK and the acknowledge button both call okListener.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 提示文案对话框
 */
public class MessageDialog extends Dialog {

    public static MessageDialog create(Context context) {
        return new MessageDialog(context, R.style.commonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the window's current attributes back through onWindowAttributesChanged so they
        // are applied once the dialog is created; unlike the titled dialogs, width and height are
        // not changed here.
        onWindowAttributesChanged(getWindow().getAttributes());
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

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private DismissCallback dismissCallback;

    private void initViews(Context context) {
        // Called from the constructor, so every view field is ready before any setter runs.
        contentView = View.inflate(context, R.layout.dialog_common_v2, null);
        setContentView(contentView);
        clLayout = contentView.findViewById(R.id.clLayout);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvMessage = contentView.findViewById(R.id.tvMessage);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvOk = contentView.findViewById(R.id.tvOk);
        tvKnow = contentView.findViewById(R.id.tvKnow);

        // Lets a long message scroll inside its TextView.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Taps outside the dialog do not close it; the back key still can.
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
                CrashTrail.getInstance().onClickEventEnter(v, MessageDialog.class);
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MessageDialog.class);
                // The dialog closes first, then the listener runs.
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MessageDialog.class);
                dismiss();
                // The acknowledge button reuses okListener, so it behaves like OK.
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
    }

    public MessageDialog setMessage(CharSequence message) {
        tvMessage.setText(message);
        return this;
    }

    public MessageDialog setMessageLineSpacing(float spacingAdd, float spacingMultiplier) {
        tvMessage.setLineSpacing(spacingAdd, spacingMultiplier);
        return this;
    }

    /**
     * Colours a fixed range that starts at index 17 and runs for highlight.length() characters,
     * whatever the message holds at that range. For example, a 4-character highlight colours
     * indexes 17 to 20. The message must be at least 17 plus that length long, or setSpan throws.
     */
    public MessageDialog setHighlightMessage(String highlight, String message) {
        SpannableString spannableString = new SpannableString(message);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the coloured range.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")),
                17, 17 + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(spannableString);

        return this;
    }

    public MessageDialog setTitleRes(@StringRes int titleRes) {
        // Setting a title resource also makes the title visible, so it can follow an earlier
        // hideTitle call.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleRes);
        return this;
    }

    public MessageDialog hideTitle() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public MessageDialog setMessageText(@StringRes int messageTextRes) {
        tvMessage.setText(messageTextRes);
        return this;
    }

    public MessageDialog setMessageTextSize(int size) {
        // TextView.setTextSize with a single number uses scaled pixels (sp).
        tvMessage.setTextSize(size);
        return this;
    }

    public MessageDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    /**
     * Shows Cancel and OK and hides the acknowledge button; showKnowButton does the opposite.
     */
    public MessageDialog showTwoButtons() {
        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvKnow.setVisibility(View.GONE);
        return this;
    }

    public MessageDialog setCancelText(@StringRes int cancelTextRes) {
        tvCancel.setText(cancelTextRes);
        return this;
    }

    public MessageDialog setOkText(@StringRes int okText) {
        tvOk.setText(okText);
        return this;
    }

    public MessageDialog setKnowText(@StringRes int knowText) {
        tvKnow.setText(knowText);
        return this;
    }

    public MessageDialog showKnowButton() {
        tvCancel.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);
        tvKnow.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Used only by the Cancel button; with no listener set, Cancel just closes the dialog.
     */
    public MessageDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MessageDialog setOkListener(View.OnClickListener listener) {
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
