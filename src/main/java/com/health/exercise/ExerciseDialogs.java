/*
 * Shows two optional confirmation dialogs built with CommMsgBtOneTwoDialogFragment. Each has one
 * OK button that records the click with CrashTrail and then runs the caller's onConfirm callback,
 * if one was given. The guide dialog picks its text and button label from whether health access is
 * enabled. The coupon dialog takes its title and message from the bean. Each does nothing when the
 * activity is null or its flag is false, and each casts the activity to FragmentActivity to reach
 * its fragment manager.
 */
package com.health.exercise;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.health.R;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ExerciseDialogs {
    public static void showGuideDialog(final Activity activity, boolean isHaveBind, boolean isEnableHealth, final Runnable onConfirm) {
        // Logs which branch will be taken, based only on isHaveBind.
        LogUtil.d("devlog", isHaveBind ? "引导开通" : "不去引导");
        if (isHaveBind && activity != null) {
            // isEnableHealth switches both the content text and the button label; the title is the
            // same in either case.
            CommMsgBtOneTwoDialogFragment.builder().title(activity.getString(R.string.health_hihealthkit_time_out_title)).content(activity.getString(isEnableHealth ? R.string.health_place_618_binding_dialog_content : R.string.health_place_618_binding_dialog_no_auth_content)).cancelable(true).okButton(activity.getString(isEnableHealth ? R.string.health_place_618_binding_dialog_button : R.string.health_auth_open_auth), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ExerciseDialogs.class);
                    // The callback is optional; with a null onConfirm the button only records the
                    // click.
                    Runnable runnable = onConfirm;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }).build().show(((FragmentActivity) activity).getSupportFragmentManager(), "guideUserOpenAndSelectHwStepAuth_dialog");
        }
    }

    public static void showCouponDialog(final Activity activity, BindingDeviceObtainCouponBean bindingDeviceObtainCouponBean, final Runnable onConfirm) {
        // The whole bean is serialized to JSON for the debug log before its show flag is checked.
        LogUtil.d("devlog", "bean=" + JSON.toJSONString(bindingDeviceObtainCouponBean));
        // Both the bean's show-hint flag and a non-null activity are needed before any dialog is
        // built.
        if (bindingDeviceObtainCouponBean.isShowHintDialog() && activity != null) {
            CommMsgBtOneTwoDialogFragment.builder().title(bindingDeviceObtainCouponBean.getTitle()).content(bindingDeviceObtainCouponBean.msg).okButton(activity.getString(R.string.health_place_618_obtain_coupon_right_button), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ExerciseDialogs.class);
                    Runnable runnable = onConfirm;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }).build().showSafely(((FragmentActivity) activity).getSupportFragmentManager(), "kipObtainCouponSuccess_dialog");
        }
    }
}
