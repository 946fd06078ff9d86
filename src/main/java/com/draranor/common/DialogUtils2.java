/*
 * Builds and shows a small modal dialog from a shared layout with an optional title, message,
 * brief line and up to two buttons, then sets its width to 270 dp. The short showDialog forwards
 * to the full form with no title or brief and cancel-on-outside-touch on; the boolean form differs
 * only in letting the caller choose that flag. Each button dismisses the dialog before calling the
 * caller's listener, so a listener sees the dialog already closed. Nothing is kept between calls,
 * and the singleton holds no state.
 */
package com.draranor.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draranor.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class DialogUtils2 {
    //声明本类
    private static DialogUtils2 instance = null;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static synchronized DialogUtils2 getInstance() {
        if (instance == null) {
            instance = new DialogUtils2();
            return instance;
        } else {
            return instance;
        }
    }
    public Dialog showDialog(Context context, String msg, String leftStr, String rightStr,
                             final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        // Passes null title and brief, which hides both views, and zero for the two colour
        // arguments.
        return showDialog(context, null, msg, null, leftStr, rightStr, leftListener, rightListener, 0, 0);
    }

    public Dialog showDialog(Context context, String title, String msg, String brief, String leftStr, String rightStr,
                             final View.OnClickListener leftListener, final View.OnClickListener rightListener, int leftColor, int rightColor) {
        // Only a finishing Activity stops the dialog; any non-Activity context always passes and
        // builds it. When skipped, the method returns null, so callers must check the result.
        if (!(context instanceof Activity)
                || (!((Activity) context).isFinishing())) {
            View v = LayoutInflater.from(context).inflate(R.layout.location_dialog_common_ui, null);
            final Dialog dialog = new Dialog(context, R.style.location_commonDialog);
            dialog.onWindowAttributesChanged(dialog.getWindow().getAttributes());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(v);
            TextView span_view = v.findViewById(R.id.span_view);
            TextView titleTv = v.findViewById(R.id.tv_title);
            // Hidden first so an empty or null title leaves no blank row.
            titleTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title) && titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
            // With an empty message the layout's own text for tv_msg stays in place.
            if (!TextUtils.isEmpty(msg)) {
                TextView tv_msg = v.findViewById(R.id.tv_msg);
                tv_msg.setText(msg);
            }
            TextView btnLeft = v.findViewById(R.id.btn_left);
            TextView btnRight = v.findViewById(R.id.btn_right);
            // Button layout follows which labels are non-empty: both set shows both buttons and
            // the divider, while only one set hides the other button and the divider and gives the
            // remaining one the single-button background. For example leftStr "OK" with rightStr
            // null shows only the left button, styled as the sole button; both empty hides both.
            if (StringUtils.isEmpty(leftStr)) {
                btnLeft.setVisibility(View.GONE);
                span_view.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(rightStr)) {
                    btnLeft.setBackgroundResource(R.drawable.location_common_dialog_one_btn_bg);
                }
                btnLeft.setText(leftStr);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes to CrashTrail first, then the dialog closes, and only
                        // then does the optional listener run; a null listener just closes the
                        // dialog.
                        CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                        dialog.dismiss();
                        if (leftListener != null) {
                            leftListener.onClick(v);
                        }
                    }
                });
            }
            if (StringUtils.isEmpty(rightStr)) {
                btnRight.setVisibility(View.GONE);
                span_view.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(leftStr)) {
                    btnRight.setBackgroundResource(R.drawable.location_common_dialog_one_btn_bg);
                }
                btnRight.setText(rightStr);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                        dialog.dismiss();
                        if (rightListener != null) {
                            rightListener.onClick(v);
                        }
                    }
                });
            }

           // The brief line is shown only when non-empty, otherwise it takes no space.
           TextView brief_tv = v.findViewById(R.id.tv_brief);
           if (TextUtils.isEmpty(brief)) {
               brief_tv.setVisibility(View.GONE);
           } else {
               brief_tv.setVisibility(View.VISIBLE);
               brief_tv.setText(brief);
           }
            // The width is changed after show(), by reading the window's attributes, editing them
            // and writing them back.
            dialog.show();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            // 270 dp converted to pixels with the screen density: at density 3.0 this is 810 px,
            // at 1.5 it is 405 px, and the cast drops any fraction.
            p.width = (int) (270 * dm.density);  //宽度的像素值
            dialog.getWindow().setAttributes(p);
            return dialog;
        }
        return null;
    }


    /**
     * Same steps as the full showDialog above, except that tapping outside cancels the dialog only
     * when isCanceledOnTouchOutside is true; the back key still cancels it in both cases.
     */
    public Dialog showDialog(Context context, boolean isCanceledOnTouchOutside, String title, String msg, String brief, String leftStr, String rightStr,
                             final View.OnClickListener leftListener, final View.OnClickListener rightListener, int leftColor, int rightColor) {
        if (!(context instanceof Activity)
                || (!((Activity) context).isFinishing())) {
            View v = LayoutInflater.from(context).inflate(R.layout.location_dialog_common_ui, null);
            final Dialog dialog = new Dialog(context, R.style.location_commonDialog);
            dialog.onWindowAttributesChanged(dialog.getWindow().getAttributes());
            // false keeps the dialog open on outside taps until a button or back is pressed.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            dialog.setCancelable(true);
            dialog.setContentView(v);
            TextView span_view = v.findViewById(R.id.span_view);
            TextView titleTv = v.findViewById(R.id.tv_title);
            titleTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title) && titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
            if (!TextUtils.isEmpty(msg)) {
                TextView tv_msg = v.findViewById(R.id.tv_msg);
                tv_msg.setText(msg);
            }
            TextView btnLeft = v.findViewById(R.id.btn_left);
            TextView btnRight = v.findViewById(R.id.btn_right);
            if (StringUtils.isEmpty(leftStr)) {
                btnLeft.setVisibility(View.GONE);
                span_view.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(rightStr)) {
                    btnLeft.setBackgroundResource(R.drawable.location_common_dialog_one_btn_bg);
                }
                btnLeft.setText(leftStr);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                        dialog.dismiss();
                        if (leftListener != null) {
                            leftListener.onClick(v);
                        }
                    }
                });
            }
            if (StringUtils.isEmpty(rightStr)) {
                btnRight.setVisibility(View.GONE);
                span_view.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(leftStr)) {
                    btnRight.setBackgroundResource(R.drawable.location_common_dialog_one_btn_bg);
                }
                btnRight.setText(rightStr);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                        dialog.dismiss();
                        if (rightListener != null) {
                            rightListener.onClick(v);
                        }
                    }
                });
            }

           TextView brief_tv = v.findViewById(R.id.tv_brief);
           if (TextUtils.isEmpty(brief)) {
               brief_tv.setVisibility(View.GONE);
           } else {
               brief_tv.setVisibility(View.VISIBLE);
               brief_tv.setText(brief);
           }
            dialog.show();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            p.width = (int) (270 * dm.density);  //宽度的像素值
            dialog.getWindow().setAttributes(p);
            return dialog;
        }
        return null;
    }

}
