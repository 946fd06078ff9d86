/*
 * Builds a dialog with a title, a scrollable message and Cancel, OK and acknowledge buttons from
 * one layout inside the constructor. create() applies the commonDialogWithTitle theme, and
 * onCreate makes the window full width with a height that wraps its content. Setters take either
 * strings or string resources and return the dialog for chaining before show(). Each button
 * dismisses the dialog first and then calls its listener: Cancel calls cancelListener, while OK
 * and acknowledge both call okListener. showKnowButtonOnly hides the Cancel/OK pair and shows only
 * the acknowledge button.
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

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class TitledMessageDialog extends Dialog {

    public static TitledMessageDialog create(Context context) {
        return new TitledMessageDialog(context, R.style.commonDialogWithTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first show, after the constructor has set the content view, and overrides the
        // theme's window size.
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

    public TitledMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private DismissCallback dismissCallback;

    /**
     * Called from the constructor, so every view field is ready before any setter is used.
     */
    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.dialog_common_with_title, null);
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
                CrashTrail.getInstance().onClickEventEnter(v, TitledMessageDialog.class);
                // The dialog closes before the listener runs.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TitledMessageDialog.class);
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TitledMessageDialog.class);
                dismiss();
                // The acknowledge button reuses okListener, so it acts like OK.
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
    }

    public TitledMessageDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public TitledMessageDialog setCancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public TitledMessageDialog setOkText(String text) {
        tvOk.setText(text);
        return this;
    }

    public TitledMessageDialog setKnowText(String text) {
        tvKnow.setText(text);
        return this;
    }

    public TitledMessageDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    /**
     * Resource-id versions of the text setters; each replaces whatever text was set before.
     */
    public TitledMessageDialog setCancelTextRes(@StringRes int cancelTextRes) {
        tvCancel.setText(cancelTextRes);
        return this;
    }

    public TitledMessageDialog setOkTextRes(@StringRes int okText) {
        tvOk.setText(okText);
        return this;
    }

    public TitledMessageDialog setTitle(String title) {
        // A null or empty title hides the title view instead of showing blank space.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Size is in scaled pixels (sp). This also forces the title visible, so calling it after
     * setTitle with an empty title shows the title view again.
     */
    public TitledMessageDialog setTitleTextSize(int titleTextSize) {
        tvTitle.setTextSize(titleTextSize);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Nothing in this class shows Cancel and OK again once this has hidden them.
     */
    public TitledMessageDialog showKnowButtonOnly() {
        tvCancel.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);
        tvKnow.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Used only by Cancel; with no listener set, Cancel just closes the dialog.
     */
    public TitledMessageDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Shared by the OK and acknowledge buttons.
     */
    public TitledMessageDialog setOkListener(View.OnClickListener listener) {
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
