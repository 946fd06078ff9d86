/*
 * Shows a message dialog with an optional title, body text, an optional summary, zero to two
 * bottom buttons and an optional close icon in the top corner. A nested Builder collects the
 * settings, and its build() hands them to a private constructor that copies them into fields. The
 * BaseDialogFragment hooks then read those fields: onCreateDialog and initWindow shape the window,
 * notifyViewCallback finds the views and fills them, and initViews plus createViewState attach the
 * click handlers. The setters store their value first and touch views only when those views
 * already exist, so they can be called before or after the views are built. Each close, button and
 * outside-touch path ends in dismiss, which runs the dismiss callback before closing.
 */
package com.cylevo.widget.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 消息提示dialog（标题、内容、摘要，一个或两个按钮，可选右上角关闭按钮）
 */
public class CommMsgBtOneTwoDialogFragment extends BaseDialogFragment{

    /**
     * dialogfragment显示位置，默认是居中
     */
    private int dialogGravity = Gravity.CENTER;
    /**
     * Horizontal gravity of the body text, applied in notifyViewCallback; a Builder value of zero
     * or less keeps this default.
     */
    private int contentGravity = Gravity.LEFT;

    /**
     * 消息提示title。可不设置，为空时标题textview不显示
     */
    private CharSequence title;
    /**
     * 消息提示内容
     */
    private CharSequence content;
    //摘要内容，为空时不显示
    private CharSequence summary;
    /**
     * Spacer above the title; setTitle makes it 15dp tall when a title shows and 20dp tall when
     * the title is hidden.
     */
    private View topDivide;
    /**
     * btnok文字
     */
    private CharSequence okText;
    /**
     * Recomputed from okText on each applySavedState call, and used to choose between the
     * single-button and paired styles.
     */
    private boolean hasOkText = false;
    private View.OnClickListener okListener;
    private TextView okButton;
    private View btnLayout;
    /**
     * vBtnDivide sits between the two buttons and is shown only when both have text; hBtnDivide is
     * the 25dp line above the button row and is shown whenever at least one button is.
     */
    private View vBtnDivide;
    private View hBtnDivide;
    /**
     * btncancel文字
     */
    private CharSequence cancelText;
     private boolean hasCancelText = false;
    private View.OnClickListener cancelListener;
    private TextView cancelButton;
    /**
     * Spacer under the content, 16dp tall when there are no buttons and 19dp tall when there are.
     */
    private View bottomBtnDivide;

    private ImageView closeIcon;
    private View.OnClickListener closeListener;
    private View closeLayout;
    private boolean showClose = false;
    /**
     * Icon shown in the close area when showClose is true; a Builder value of -1 keeps this
     * default.
     */
    private int closeIconRes = R.mipmap.ic_comm_dialog_close;
    /**
     * Passed to setCancelable at the end of notifyViewCallback; changing this field after that has
     * no effect on the dialog.
     */
    private boolean cancelable = true;
    /**
     * Given to the Dialog in onCreateDialog; when it is true and outsideTouchRunnable is set,
     * initWindow also installs its own touch handler on the window.
     */
    private boolean builderCanceledOnTouchOutside;
    private Runnable outsideTouchRunnable;

    private TextView titleView;
    private TextView contentView;
    private TextView summaryView;
    /**
     * Run from dismiss before the fragment closes, for the close, OK, cancel and outside-touch
     * paths alike.
     */
    private Runnable dismissListener;

    /**
     * Leaves every field at its default, so such an instance shows no title, summary or buttons
     * unless setters are called.
     */
    @SuppressLint("ValidFragment")
    public CommMsgBtOneTwoDialogFragment() {

    }

    /**
     * 通过Builder创建
     *
     * @param builder Builder实例
     */
    @SuppressLint("ValidFragment")
    private CommMsgBtOneTwoDialogFragment(Builder builder) {
        // Builder fields are copied as they are; gravity and icon values override the defaults
        // only when set, because the Builder leaves gravity at 0 and the icon at -1.
        this.title = builder.title;
        this.content = builder.content;
        if (builder.dialogGravity > 0)
            this.dialogGravity = builder.dialogGravity;
        if (builder.contentGravity > 0)
            this.contentGravity = builder.contentGravity;
        this.summary = builder.summary;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        this.okListener = builder.okListener;
        this.cancelListener = builder.cancelListener;
        this.showClose = builder.showClose;
        this.closeListener = builder.closeListener;
        if (builder.closeIconRes > -1)
            this.closeIconRes = builder.closeIconRes;
        this.dismissListener = builder.dismissListener;
        this.cancelable = builder.cancelable;
        this.builderCanceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.outsideTouchRunnable = builder.outsideTouchRunnable;
    }

    /**
     * 创建dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The commonDialog style gives the window its look; the outside-touch cancel flag comes
        // from the Builder, which defaults it to false.
        Dialog dialog = new Dialog(getSafeContext(), R.style.commonDialog);
        dialog.setCanceledOnTouchOutside(builderCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * dialog布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.comm_msg_btonetwo_dialog_layout;
    }

    /**
     * 初始化窗体
     */
    @Override
    public void initWindow() {
        //获取窗口属性
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        //宽度为屏幕宽度的84%
        lp.width = (int) (DensityUtil.getScreenSize(getSafeContext())[0] * 0.84f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = dialogGravity;
        //加载属性到窗口
        getDialog().getWindow().setAttributes(lp);
        // When outside cancel is on and a runnable is given, this listener takes over: for a touch
        // that isTouchOutside reports as outside, it runs the runnable and then dismisses.
        if (builderCanceledOnTouchOutside) {
            if (this.outsideTouchRunnable != null) {
                getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The showing check stops a touch that arrives while the dialog is not
                        // shown from running the runnable or calling dismiss.
                        if (isDialogShowing()) {
                            if (isTouchOutside(getSafeContext(), event)) {
                                if (outsideTouchRunnable != null)
                                    outsideTouchRunnable.run();
                                dismiss();
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 初始化组件引用
     */
    @Override
    protected void notifyViewCallback() {
        // Looks views up in view; initViews uses closeLayout, so this must have run before it.
        closeLayout = view.findViewById(R.id.fl_close);
        closeIcon = view.findViewById(R.id.iv_close);
        closeLayout.setVisibility(showClose ? View.VISIBLE : View.GONE);
        //标题，为空时不显示
        titleView = view.findViewById(R.id.tv_title);
        //消息提示内容
        contentView = view.findViewById(R.id.tv_content);
        summaryView = view.findViewById(R.id.tv_summary_content);
        //按钮区域
        btnLayout = view.findViewById(R.id.btn_ll);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        //分隔条
        vBtnDivide = view.findViewById(R.id.v_btn_divide);
        hBtnDivide = view.findViewById(R.id.h_btn_divide);
        bottomBtnDivide = view.findViewById(R.id.bottom_btn_divide);
        topDivide = view.findViewById(R.id.top_v_divide);

        // Re-running the setters with the stored values pushes text that was set before the views
        // existed into them.
        setTitle(title);

        setContent(content);

        contentView.setGravity(contentGravity);

        setSummary(summary);

        // Lays out the buttons from okText and cancelText; click listeners are bound separately,
        // in createViewState.
        applySavedState();

        if (showClose) {
            closeLayout.setVisibility(View.VISIBLE);
            closeIcon.setImageResource(closeIconRes);
        } else {
            closeLayout.setVisibility(View.GONE);
        }

        setCancelable(cancelable);
    }

    /**
     * Styles the button row for zero, one or two buttons, depending on whether each text is empty,
     * and does nothing until the views are found, which lets setOkButton call it at any time. With
     * both texts, cancel gets a gray background with dark text and OK gets an orange background
     * with white text; with one text, that button gets the common background and the primary text
     * color.
     */
    private void applySavedState(){
        //区分按钮个数处理左右底部按钮
        hasCancelText = !TextUtils.isEmpty(cancelText);
        hasOkText = !TextUtils.isEmpty(okText);
        if (cancelButton != null && okButton != null && btnLayout != null && hBtnDivide != null && bottomBtnDivide != null) {
            //设置文字并显示对应button，区分position进行设置样式；
            //区分是否有两个按钮，进行底部区域view显示隐藏和设置高度
            cancelButton.setText(cancelText);
            if (hasCancelText) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setBackgroundResource(hasOkText ? R.drawable.comm_gray_c_white_s_r18_bg : R.drawable.common_btn_bg);
                cancelButton.setTextColor(hasOkText ? ContextCompat.getColor(getSafeContext(), R.color.black_dark) : ContextCompat.getColor(getSafeContext(), R.color.primary));
                vBtnDivide.setVisibility(hasOkText ? View.VISIBLE : View.GONE);
            }else cancelButton.setVisibility(View.GONE);
            okButton.setText(okText);
            if (hasOkText) {
                okButton.setVisibility(View.VISIBLE);
                okButton.setBackgroundResource(hasCancelText ? R.drawable.comm_full_orange_r18_bg : R.drawable.common_btn_bg);
                okButton.setTextColor(hasCancelText ? ContextCompat.getColor(getSafeContext(), R.color.white) : ContextCompat.getColor(getSafeContext(), R.color.primary));
                vBtnDivide.setVisibility(hasCancelText ? View.VISIBLE : View.GONE);
            }else okButton.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams bottomDivideLp = (ViewGroup.MarginLayoutParams) bottomBtnDivide.getLayoutParams();
            // No buttons: hide the row and the line above it, and shrink the bottom spacer to 16dp
            // instead of 19dp.
            if (!hasCancelText && !hasOkText) {
                hBtnDivide.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                if (bottomDivideLp != null) {
                    bottomDivideLp.height = DensityUtil.dp2px(getSafeContext(), 16);
                    bottomBtnDivide.setLayoutParams(bottomDivideLp);
                }
            } else {
                hBtnDivide.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
                if (bottomDivideLp != null) {
                    bottomDivideLp.height = DensityUtil.dp2px(getSafeContext(), 19);
                    bottomBtnDivide.setLayoutParams(bottomDivideLp);
                }
                ViewGroup.MarginLayoutParams hBtnDivideLp = (ViewGroup.MarginLayoutParams) hBtnDivide.getLayoutParams();
                if (hBtnDivideLp != null) {
                    hBtnDivideLp.height = DensityUtil.dp2px(getSafeContext(), 25);
                    hBtnDivide.setLayoutParams(hBtnDivideLp);
                }
                //两个按钮时按钮区域宽度为屏幕宽度的84%；
                //  只有一个按钮时按钮区域自适应宽度，按钮minWidth为150dp
                ViewGroup.MarginLayoutParams btnLayOutLp = (ViewGroup.MarginLayoutParams) btnLayout.getLayoutParams();
                // Two buttons share a row as wide as the window; for example, a 1080px wide screen
                // gives (int)(1080 × 0.84) = 907px. Minimum widths are cleared so the pair can
                // split that width.
                if (hasCancelText && hasOkText) {
                    if (btnLayOutLp != null) {
                        okButton.setMinimumWidth(0);
                        cancelButton.setMinimumWidth(0);
                        btnLayOutLp.width = (int) (DensityUtil.getScreenSize(getSafeContext())[0] * 0.84f);
                        btnLayout.setLayoutParams(btnLayOutLp);
                    }
                } else {
                    // One button: the row wraps its content, and a 150dp minimum width keeps the
                    // single button at least that wide.
                    if (btnLayOutLp != null) {
                        btnLayOutLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        btnLayout.setLayoutParams(btnLayOutLp);
                        okButton.setMinimumWidth(DensityUtil.dp2px(getSafeContext(), 150));
                        cancelButton.setMinimumWidth(DensityUtil.dp2px(getSafeContext(), 150));
                    }
                }
            }
        }
    }
    /**
     * 设置dialogfragment 标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        // The field is kept even before the views exist; notifyViewCallback calls this again to
        // show it.
        this.title = title;
        if (titleView != null) {
            ViewGroup.MarginLayoutParams topDivideLp = (ViewGroup.MarginLayoutParams) topDivide.getLayoutParams();
            if (!TextUtils.isEmpty(this.title)) {
                titleView.setText(this.title);
                titleView.setVisibility(View.VISIBLE);
                if (topDivideLp != null) {
                    topDivideLp.height = DensityUtil.dp2px(getSafeContext(), 15);
                    topDivide.setLayoutParams(topDivideLp);
                }
            } else {
                titleView.setVisibility(View.GONE);
                if (topDivideLp != null) {
                    topDivideLp.height = DensityUtil.dp2px(getSafeContext(), 20);
                    topDivide.setLayoutParams(topDivideLp);
                }
            }
        }
    }

    /**
     * 设置dialogfragment 内容区域textview文字
     *
     * @param content 内容
     */
    public void setContent(CharSequence content) {
        this.content = content;
        // An empty value is still stored, but any text already in contentView stays as it is.
        if (this.contentView != null && !TextUtils.isEmpty(this.content)) {
            this.contentView.setText(this.content);
        }
    }

    /**
     * 设置dialogfragment 摘要区域textview文字
     *
     * @param summary 摘要
     */
    public void setSummary(CharSequence summary) {
        // An empty summary hides its view, so the dialog shows no blank summary line.
        this.summary = summary;
        if (this.summaryView != null) {
            if (!TextUtils.isEmpty(this.summary)) {
                this.summaryView.setText(this.summary);
                this.summaryView.setVisibility(View.VISIBLE);
            } else {
                this.summaryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置button信息
     */
    public void setOkButton(String okText, View.OnClickListener okListener) {
        // Takes effect at once when the dialog is open, restyling the row and rebinding the
        // handlers; before the views exist both calls do nothing, and notifyViewCallback and
        // initViews apply the values later.
        this.okText = okText;
        this.okListener = okListener;
        applySavedState();
        createViewState();
    }

    /**
     * 设置点击监听
     */
    @Override
    protected void initViews() {
        // A tap on the close area runs closeListener, if one is set, and then dismiss, which also
        // runs the dismiss callback.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //插桩代码
                CrashTrail.getInstance().onClickEventEnter(v, CommMsgBtOneTwoDialogFragment.class);
                if (closeListener != null)
                    closeListener.onClick(v);
                dismiss();
            }
        });
        createViewState();
    }

    /**
     * Binds the OK and cancel handlers, and is skipped while the buttons are not yet found. Each
     * handler reads its listener field at click time, so a later setOkButton changes what runs.
     * Each tap ends in dismiss, whether or not a listener is set.
     */
    private void createViewState(){
        if (okButton != null)
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //插桩代码
                    CrashTrail.getInstance().onClickEventEnter(v, CommMsgBtOneTwoDialogFragment.class);
                    if (okListener != null)
                        okListener.onClick(v);
                    dismiss();
                }
            });
        if (cancelButton != null)
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //插桩代码
                    CrashTrail.getInstance().onClickEventEnter(v, CommMsgBtOneTwoDialogFragment.class);
                    if (cancelListener != null)
                        cancelListener.onClick(v);
                    dismiss();
                }
            });
    }
    /**
     * 关闭弹窗，关闭前回调dismissListener
     */
    @Override
    public void dismiss() {
        // The callback runs first and the base class closes afterwards; each call to dismiss runs
        // the callback again.
        if (dismissListener != null)
            dismissListener.run();
        super.dismiss();
    }

    /**
     * build() reads these values once and copies them into a new fragment, so changes made to the
     * Builder afterwards do not reach an already built dialog.
     */
    public static class Builder {
        /**
         * 消息提示title。可不设置，为空时标题textview不显示
         */
        private String title;

        /**
         * 消息提示内容
         */
        private String content;
        /**
         * Left at 0 means the fragment keeps its own default gravity.
         */
        private int contentGravity;
        /**
         * dialogfragment显示位置
         */
        private int dialogGravity;

        /**
         * 摘要内容，为空时不显示
         */
        private String summary;

        private String okText;
        private View.OnClickListener okListener;
        private String cancelText;
        private View.OnClickListener cancelListener;

        private View.OnClickListener closeListener;

        private boolean showClose = false;

        /**
         * -1 means the fragment keeps its default close icon.
         */
        private int closeIconRes = -1;

        private Runnable dismissListener;

        /**
         * Defaults to true, while outside-touch cancel defaults to false.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        private Runnable outsideTouchRunnable;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Empty or null text hides the OK button; the listener runs before the dialog dismisses.
         */
        public Builder okButton(String okText, View.OnClickListener okListener) {
            this.okText = okText;
            this.okListener = okListener;
            return this;
        }

        /**
         * Empty or null text hides the cancel button; the listener runs before the dialog
         * dismisses.
         */
        public Builder cancelButton(String cancelText, View.OnClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder onDismiss(Runnable dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Used only when canceledOnTouchOutside is also true, and runs before the outside-touch
         * dismiss.
         */
        public Builder outsideTouch(Runnable outsideTouchRunnable) {
            this.outsideTouchRunnable = outsideTouchRunnable;
            return this;
        }

        public Builder showClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        /**
         * Each call makes a new fragment from the current values.
         */
        public CommMsgBtOneTwoDialogFragment build() {
            return new CommMsgBtOneTwoDialogFragment(this);
        }
    }

    /**
     * Same as new Builder(); it allows chaining from the class name.
     */
    public static Builder builder() {
        return new Builder();
    }

}
