/*
 * Shows the stay popup that a StayDialogBean describes, on the bean's activity. Once the activity
 * passes the validity check, it reports a popupwindow_back_click event carrying the bean's
 * bizSource. It then picks the dialog by popType: 0 shows an AppointmentDialog, and 1 shows an
 * AdImageDialog that is kept in a static field until it is dismissed. When the chosen type's
 * payload is missing, the activity is finished instead, and any other popType shows nothing.
 */
package com.base.widget;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.base.appointment.AdImageDialog;
import com.base.appointment.AppointmentDialog;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class StayDialogHelper {
    private static AdImageDialog dialog;

    public static void showStayDialog(StayDialogBean bean, StayDialogCloseListener listener) {
        if (bean == null) {
            return;
        }
        //在当前activity显示,所以先判断activity
        if (!ActivityUtils.isActivityValid(bean.getActivity())) {
            return;
        }
        // bizSource is serialised with fastjson and parsed again as an org.json.JSONObject, the
        // type the Sensors track call takes here. Any failure silently skips the event without
        // affecting the popup.
        if (bean.getBean().getBizSource() != null) {
            try {
                org.json.JSONObject mJsonObject = null;
                String bizSource = JSONObject.toJSONString(bean.getBean().getBizSource()).toString();
                mJsonObject = new org.json.JSONObject(bizSource);
                SensorsDataAPI.sharedInstance().track("popupwindow_back_click", mJsonObject);
            } catch (Exception exception) {
            }
        }
        //根据	整卡类型 0：预约    1：跳转
        if (bean.getBean().getPopType() == 0) {
            // With no appointment payload, nothing is shown and the activity is finished, provided
            // it is still valid.
            if (bean.getBean().getAppointPop() == null) {
                if (ActivityUtils.isActivityValid(bean.getActivity())) {
                    bean.getActivity().finish();
                }
                return;
            }
            new AppointmentDialog(bean, listener).show();
        } else if (bean.getBean().getPopType() == 1) {
            if (bean.getBean().getJumpLinkPop() == null) {
                if (ActivityUtils.isActivityValid(bean.getActivity())) {
                    bean.getActivity().finish();
                }
                return;
            }
            dialog = new AdImageDialog(bean, R.style.CustomUploadChannelDialog, listener);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the static reference on dismiss stops the helper from keeping the
                    // dismissed dialog, and whatever it references, alive.
                    StayDialogHelper.dialog = null;
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
