/*
 * Builds and shows dialogs in several layouts: a message dialog with optional title, brief line
 * and up to two buttons, wrappers around a caller's view with a chosen style, full-width, bottom,
 * side and small corner popups, and a single-button notice. The convenience methods funnel into
 * showCustomDialog or showViewDialogWithStyle, filling defaults such as no title, no brief and
 * color 0. Most calls create a new Dialog, show it and return it. The factory keeps no state
 * beyond its singleton instance.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class DialogFactory {

    private static DialogFactory instance;

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized DialogFactory getInstance() {
        if (instance == null) {
            return instance = new DialogFactory();
        }

        return instance;
    }

    /**
     * Message-only confirmation: no title, no brief, default button colors.
     */
    public Dialog showConfirmDialog(Context context,
                                    String dialogContent, String leftBtnText,
                                    String rightBtnText,
                                    final View.OnClickListener leftOnClickListener,
                                    final View.OnClickListener rightOnClickListener) {
        return showButtonsDialog(context, dialogContent, leftBtnText, rightBtnText,
                leftOnClickListener,
                rightOnClickListener,
                0,
                0);
    }

    /**
     * Passes the title through with a null brief, so no brief line is shown.
     */
    public Dialog showConfirmDialogWithBrief(Context context, String title,
                                             String dialogContent, String leftBtnText,
                                             String rightBtnText,
                                             final View.OnClickListener leftOnClickListener,
                                             final View.OnClickListener rightOnClickListener) {
        return showCustomDialog(context, title, dialogContent, null, leftBtnText, rightBtnText,
                leftOnClickListener,
                rightOnClickListener,
                0,
                0);

    }

    public Dialog showButtonsDialog(Context context,
                                    String dialogContent, String leftBtnText,
                                    String rightBtnText,
                                    final View.OnClickListener leftOnClickListener,
                                    final View.OnClickListener rightOnClickListener, int leftColor, int rightColor) {
        return showCustomDialog(context, null, dialogContent, null, leftBtnText, rightBtnText,
                leftOnClickListener,
                rightOnClickListener, leftColor, rightColor);
    }

    /**
     * Shows the brief line under the message but no title.
     */
    public Dialog showDialogWithoutTitle(Context context,
                                    String content, String brief, String leftBtnText,
                                    String rightBtnText,
                                    final View.OnClickListener leftOnClickListener,
                                    final View.OnClickListener rightOnClickListener) {
        return showCustomDialog(context, null, content, brief, leftBtnText, rightBtnText,
                leftOnClickListener,
                rightOnClickListener,
                0,
                0);
    }

    /**
     * An empty title or brief hides its view, and an empty message keeps the layout's text. An
     * empty button label hides that button and the span view, and the one remaining button gets
     * the one-button background. Returns null when the activity is finishing.
     */
    public Dialog showCustomDialog(Context context, String title,
                                   String text, String brief, String leftBtnText,
                                   String rightBtnText,
                                   final View.OnClickListener leftOnClickListener,
                                   final View.OnClickListener rightOnClickListener,
                                   int leftColor, int rightColor) {
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return null;
        }


        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_ui, null);
        final Dialog dialog = new Dialog(context, R.style.commonDialog);
        dialog.onWindowAttributesChanged(dialog.getWindow().getAttributes());
        // Unlike the countdown variant, back or an outside tap closes this dialog without running
        // either button listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);

        // Hidden whenever either button is missing, so it only appears when both buttons are
        // shown.
        TextView spanView = (TextView) contentView.findViewById(R.id.span_view);

        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) contentView.findViewById(R.id.tv_msg);
            textView.setText(text);
        }

        final TextView leftBtn = (TextView) contentView.findViewById(R.id.btn_left);
        final TextView rightBtn = (TextView) contentView.findViewById(R.id.btn_right);

        if (StringUtils2.isEmpty(leftBtnText)) {
            leftBtn.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        } else {
            // An empty right label means the left button is alone, so it takes the single-button
            // background.
            if (StringUtils2.isEmpty(rightBtnText)) {
                leftBtn.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            leftBtn.setText(leftBtnText);
            if (leftColor != 0) {
                leftBtn.setTextColor(context.getResources().getColor(leftColor));
            }
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DialogFactory.class);
                    // Dismisses before calling the listener, so the listener runs with the dialog
                    // already closed.
                    dialog.dismiss();
                    if (leftOnClickListener != null) {
                        leftOnClickListener.onClick(v);
                    }
                }
            });
        }

        if (StringUtils2.isEmpty(rightBtnText)) {
            rightBtn.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isEmpty(leftBtnText)) {
                rightBtn.setBackgroundResource(R.drawable.common_dialog_one_btn_bg);
            }
            rightBtn.setText(rightBtnText);
            if (rightColor != 0) {
                rightBtn.setTextColor(context.getResources().getColor(rightColor));
            }
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DialogFactory.class);
                    dialog.dismiss();
                    if (rightOnClickListener != null) {
                        rightOnClickListener.onClick(v);
                    }
                }
            });
        }

        TextView briefTv = (TextView) contentView.findViewById(R.id.tv_brief);
        if (TextUtils.isEmpty(brief)) {
            briefTv.setVisibility(View.GONE);
        } else {
            briefTv.setVisibility(View.VISIBLE);
            briefTv.setText(brief);
        }

        // A failure to show is printed, and the dialog is still sized and returned to the caller.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // At density 2.0, 270dp becomes 540 px.
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        p.width = (int) (scale * 270f);    //宽度为 270dp
        dialog.getWindow().setAttributes(p);

        return dialog;
    }

    public Dialog showViewDialog(Context context, View view) {
        // Cancelable by back and by an outside tap, with the common style.
        return showViewDialogWithStyle(context, view, true, R.style.commonDialog);
    }

    public Dialog showViewDialogCancelable(Context context, View view, boolean cancelable) {
        return showViewDialogWithStyle(context, view, cancelable, R.style.commonDialog);
    }

    /**
     * Same result as showViewDialogCancelable; only the argument order differs.
     */
    public Dialog showViewDialogFlagFirst(Context context, boolean cancelable, View view) {
        return showViewDialogWithStyle(context, view, cancelable, R.style.commonDialog);
    }

    /**
     * Order matters: setCanceledOnTouchOutside(true) also turns cancelable on, so cancelable is
     * applied afterwards; false then blocks both back and outside taps.
     */
    public Dialog showViewDialogWithStyle(Context context, View view, boolean cancelable, int style) {
        final Dialog dialog = new Dialog(context, style);
        dialog.onWindowAttributesChanged(dialog.getWindow().getAttributes());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Zeroing the decor padding lets MATCH_PARENT reach the screen edges. Gravity is applied only
     * when needAddGravity is true; otherwise the window keeps its default position.
     */
    public Dialog showFullWidthDialog(Context context, View view, boolean canceledOnTouchOutside, int style, boolean needAddGravity, int gravity) {
        final Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        if (needAddGravity) {
            window.setGravity(gravity);
        }
        // 设置点击外围是否可以取消
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
        return dialog;
    }

    /**
     * Full width with the shared slide animation. No gravity is set, so the position comes from
     * the style and the window defaults.
     */
    public Dialog showBottomDialog(Context context, View view, boolean canceledOnTouchOutside) {
        final Dialog dialog = new Dialog(context, R.style.commonBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.dialogWindowAnim);

        // 设置点击外围是否可以取消
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
        return dialog;
    }


    /**
     * Uses the fullDialog style, but the height stays WRAP_CONTENT, so the content decides how
     * tall the window is.
     */
    public Dialog showFullScreenDialog(Context context, boolean canceledOnTouchOutside, View view) {
        final Dialog dialog = new Dialog(context, R.style.fullDialog);
        //获取Window来改变大小
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置点击外围是否可以取消
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
        return dialog;
    }

    /**
     * Like showBottomDialog, but pinned to the bottom edge, with the Dialog's own cancel defaults.
     */
    public Dialog showBottomSheet(Context context, View view) {
        final Dialog dialog = new Dialog(context, R.style.commonBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
        return dialog;
    }

    /**
     * Small corner popup: 120dp wide, 5dp in from the right and 115dp or 75dp up from the bottom
     * depending on showFenLei.
     */
    public Dialog showRightDialog(Context context, View view, boolean showFenLei) {
        final Dialog dialog = new Dialog(context, R.style.commonRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window nothing can be positioned, so the dialog is returned without being
        // shown.
        if (window == null) {
            return dialog;
        }

        window.setGravity(Gravity.BOTTOM);


        WindowManager.LayoutParams attributes = window.getAttributes();
        if (showFenLei) {
            attributes.y = DensityUtil.dip2px(context, 115);
        } else {
            attributes.y = DensityUtil.dip2px(context, 75);
        }
        attributes.x = DensityUtil.dip2px(context, 5);
        attributes.width = DensityUtil.dip2px(context, 120);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges rather
        // than from the top-left.
        attributes.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Assignment replaces every window flag with FLAG_NOT_FOCUSABLE alone, so the popup never
        // takes focus and touches outside it go to the window behind.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }

    /**
     * Returns nothing, so callers react only through the two listeners. Back and outside taps also
     * close it and reach onDismiss, but not onClickListener.
     */
    public void showIKnowDialog(Context context, String title,
                                CharSequence dialogContent,
                                String buttonText,
                                final View.OnClickListener onClickListener,
                                DialogInterface.OnDismissListener onDismiss) {

        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_iknow_ui, null);
        final Dialog dialog = new Dialog(context, R.style.commonDialog);
        dialog.onWindowAttributesChanged(dialog.getWindow().getAttributes());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);

        TextView titleTv = (TextView) contentView.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_content);
        textView.setText(dialogContent);
        // An empty label keeps the layout's button text; the click listener is attached either
        // way.
        if (!TextUtils.isEmpty(buttonText)) {
            TextView button = (TextView) contentView.findViewById(R.id.dialog_button);
            button.setText(buttonText);
        }

        contentView.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogFactory.class);
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }

        dialog.show();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Applied after show, replacing the style's width with the full window width.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
    }

    /**
     * FullScreenDialog is used so that show can hide the system bars when a navigation bar is
     * configured but takes no screen space.
     */
    public Dialog showSideDialog(Context context,View view,int type){
        // type 为 2 时从右侧弹出，否则从底部弹出
        int resId;
        if (type==2){
            resId=R.style.commonRightDialog;
        }else {
            resId=R.style.commonBottomToTopDialog;
        }
        FullScreenDialog dialog = new FullScreenDialog(context, resId);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(type==2?Gravity.RIGHT:Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // If element 1 of getScreenSize is 1920, type 2 is 1920 px wide and other types are 960 px
        // tall.
        lp.width = type==2?DensityUtil.getScreenSize(context)[1]:WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = type==2?WindowManager.LayoutParams.MATCH_PARENT:DensityUtil.getScreenSize(context)[1]/2;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public Dialog showRedPacketDialog(Context context,View view){
        Dialog dialog = new Dialog(context, R.style.commonRedPacketDialog);
        dialog.setContentView(view);
        // Back closes it, but an outside tap does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

}
