/*
 * Shows a centred modal dialog with an icon, a title, a message and a confirm button. It is
 * configured through Builder and reports a checked flag to DialogActionListener. onCreate applies
 * the Builder's values to the views it finds, and updateContent can later replace them in place.
 * show sets the window width to 300/360 of the display width. The same width decides whether the
 * message is left-aligned or centred.
 */
package com.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.health.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class WxSyncSuccessDialog extends Dialog {
    private Activity activity;
    private Builder builder;
    private final int gravity = Gravity.CENTER;
    /**
     * This is the flag passed to both listener callbacks. onCreate seeds it from builder.checked,
     * and updateContent replaces it.
     */
    private boolean result;

    private ImageView headImage;
    private TextView hintView;
    private TextView messageView;


    private WxSyncSuccessDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }


    /**
     * The Builder's activity is the dialog context. It is also kept for the display size and the
     * dp conversion, so it must not be null.
     */
    public WxSyncSuccessDialog(Builder builder) {
        this(builder.activity);
        this.builder = builder;
        this.activity = builder.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_wx_syn_success_ui);
        headImage = findViewById(R.id.iv_head);
        hintView = findViewById(R.id.tv_Hint);
        messageView = findViewById(R.id.tv_msg);
        TextView textHint = findViewById(R.id.dialog_button);
        setCanceledOnTouchOutside(false);
        if (builder != null) {
            result = builder.checked;

            headImage.setImageResource(builder.iconRes);
            hintView.setText(builder.title);

            //适配是否居中显示
            TextPaint paint = messageView.getPaint();
            paint.setTextSize(messageView.getTextSize());
            String mString = builder.message;
            int textWidth = (int) paint.measureText(mString);
            // The usable width is the dialog width minus 17dp on each side. If the text's
            // single-line width is larger, the text will wrap and is left-aligned. Otherwise it is
            // centred. For example, a 1080px display gives a 900px dialog, and at density 3 the
            // 34dp margin is 102px, leaving 798px.
            int canUsedWidth = getDialogWidth() - DensityUtil.dp2px(activity, 17 * 2);
            if (textWidth > canUsedWidth) {
                messageView.setGravity(Gravity.START | Gravity.TOP);
            } else {
                messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }
            messageView.setText(mString);

            textHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is recorded with the crash-trail agent before the dialog reacts to
                    // it.
                    CrashTrail.getInstance().onClickEventEnter(v, WxSyncSuccessDialog.class);
                    // cancel also dismisses the dialog, so the dismiss listener below fires as
                    // well. A confirm therefore reaches the listener as onConfirmed and also as
                    // onDismissed.
                    cancel();
                    if (builder.listener != null) {
                        builder.listener.onConfirmed(result);
                    }
                }
            });


            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    cancel();
                    if (builder.listener != null) {
                        builder.listener.onDismissed(result);
                    }
                }
            });

        }

    }

    /**
     * Replaces the result flag, icon, title and message after creation. If this is called before
     * onCreate has looked up the views, only the flag changes, and onCreate then overwrites it
     * with builder.checked.
     */
    public void updateContent(boolean checked, @DrawableRes int iconRes, String title, String message) {
        this.result = checked;

        if (headImage != null) {
            headImage.setImageResource(iconRes);
        }

        if (hintView != null) {
            hintView.setText(title);
        }


        updateMessage(message);

    }

    /**
     * A null or empty message leaves the previous text and alignment in place. Otherwise the same
     * width test as onCreate is applied, using the paint's current size.
     */
    private void updateMessage(String message) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        TextPaint paint = messageView.getPaint();
        int textWidth = (int) paint.measureText(message);
        int canUsedWidth = getDialogWidth() - DensityUtil.dp2px(activity, 17 * 2);
        if (textWidth > canUsedWidth) {
            messageView.setGravity(Gravity.START | Gravity.TOP);
        } else {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }
        messageView.setText(message);
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }


    @Override
    public void show() {
        super.show();
        // The width is applied after super.show, so it takes effect on every show. Any exception,
        // such as a missing window, is printed and ignored.
        adjustWindow();
    }

    private void adjustWindow() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int dialogWidth = getDialogWidth();
            lp.width = dialogWidth;
            window.setGravity(gravity);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getDialogWidth() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The dialog takes 300/360 of the display width: a 1080px display gives 900px, and a 720px
        // display gives 600px.
        return (int) (point.x * 300.0f / 360.0f);
    }


    /**
     * Collects the configuration for one dialog. The icon has a default, and the other fields stay
     * null or false unless set. build only constructs the dialog and does not show it.
     */
    public static class Builder {
        private Activity activity;
        @DrawableRes
        private int iconRes = R.mipmap.health_wx_success_icon;
        private String message;
        private String title;
        private boolean checked;
        private DialogActionListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public WxSyncSuccessDialog build() {
            return new WxSyncSuccessDialog(this);
        }
    }


    /**
     * Both callbacks receive the result flag as it stands when they run.
     */
    public interface DialogActionListener {
        void onConfirmed(boolean checked);

        void onDismissed(boolean checked);
    }
}
