/*
 * Runs the step-sync actions and dialogs for a HealthWalkActivity on its behalf. onFloorAction
 * picks a path from the source type stored in AppPrefs. Third-party sources go through
 * handleSyncSource, which shows a tip dialog while that source's AppPrefs flag is unset. The
 * default path syncs local steps directly. Results arrive as StepWXSuccessEvent in
 * onEventMainThread, which shows dialogs or toasts, records tracking events, and tells the
 * activity or the StepSyncCallback. The dialogs are built lazily, reused, and released by cleanup.
 */
package com.health.task;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.health.R;
import com.health.dialog.HealthTrackingEvents;
import com.health.dialog.StepSyncHelper;
import com.health.sp.AppPrefs;
import com.health.sp.HuaWeiAccreditEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.walk.HealthWalkActivity;
import com.health.task.walk.WalkStepController;
import com.health.view.WxSyncSuccessDialog;
import com.pa.health.lib.common.event.StepWXSuccessEvent;
import com.pa.health.jlogger.JLogger;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.draranor.common.DialogUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 同步步数 执行者 做一些 特殊步数同步 弹框 从activity 解耦
 */
public class StepSyncPresenter implements WalkStepController {

    private HealthWalkActivity activity;
    /**
     * Built on the first handleSyncSource call that needs it and then reused. Its content and ok
     * button are reset for the current source before each show.
     */
    private CommMsgBtOneTwoDialogFragment syncTipDialog;
    /**
     * Built lazily by showTimeOutDialog and kept until cleanup.
     */
    private CommMsgBtOneTwoDialogFragment timeOutDialog;
    private DialogHolder dialogHolder;
    /**
     * Built once, using the values from the first call to showWxResultDialog. Later calls change
     * it only through updateContent.
     */
    private WxSyncSuccessDialog wxResultDialog;
    /**
     * May be null, and each use below checks for null.
     */
    private final StepSyncCallback callback;
    /**
     * Captured once at construction and passed as the first argument of every trackUploadTaskData
     * call, so a later title change is not reflected.
     */
    private String title;

    public StepSyncPresenter(HealthWalkActivity activity,StepSyncCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The activity's title must be non-null at construction, because toString is called on it
        // directly.
        this.title = activity.getTitle().toString();
    }

    /**
     * The cancel button only records the click. Only the settings button acts, by opening the
     * startup-permission settings for the vendor that StartupPermissionUtils detects.
     */
    @Override
    public void onPermissionRequired() {
        DialogUtils2.getInstance().showDialog(activity, false, "", activity.getString(R.string.setting_step_Notification_permission_apply_title),
                activity.getString(R.string.setting_step_Notification_permission_apply_content), activity.getString(R.string.location_common_cancel),
                activity.getString(R.string.okpermission_btn_settings), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, StepSyncPresenter.class);
                    }

                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, StepSyncPresenter.class);
                        StartupPermissionUtils.openVendorSettings(activity.getApplication(), StartupPermissionUtils.detectVendor());
                    }

                }, -1, -1);
    }

    /**
     * Asks the user to confirm turning step sync off. Only the cancel-side button reports
     * onCloseConfirmed to the callback. The ok button has no listener and the dismiss hook is
     * empty, so closing the dialog any other way leaves sync unchanged.
     */
    @Override
    public void onStepSwitchOff() {
        CommMsgBtOneTwoDialogFragment.builder().title(activity.getString(R.string.health_walk_step_close_remind_title))
                .content(activity.getString(R.string.health_walk_step_close_remind))
                .cancelButton(activity.getString(R.string.health_device_manage_item_hw_yun_close_button_left),
                        v -> {
                            CrashTrail.getInstance().onClickEventEnter(v, StepSyncPresenter.class);
                            if (callback != null) {
                                callback.onCloseConfirmed();
                            }
                        })
                .okButton(activity.getString(R.string.health_device_manage_accredit_close_wait), null)
                .onDismiss(() -> {
                })
                .build()
                .show(activity.getSupportFragmentManager(), "StepRemindOpen_Dialog");
    }

    /**
     * The stored type must be non-null, because a switch on a null String throws
     * NullPointerException. Any value other than the three named ones takes the default branch.
     * That branch shows the loading dialog and syncs local steps directly, without
     * handleSyncSource.
     */
    @Override
    public void onFloorAction() {
        String stepType = AppPrefs.getBdStepSyncType();
        switch (stepType) {
            case "wx_step":
                // Every branch checks com.belrofen.step.lib.StepCompat.isCounting() first. When it is false, only the
                // timeout dialog is shown, and nothing is synced or tracked.
                if (!com.belrofen.step.lib.StepCompat.isCounting()) {
                    showTimeOutDialog();
                    return;
                }
                handleSyncSource(stepType);
                // Tracking runs as soon as handleSyncSource returns, whether it started a sync or
                // only showed the tip dialog, so the upload event is recorded before any result
                // event arrives.
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step),
                        activity.getString(R.string.sensors_health_upload_task_data_source_wx), "",
                        activity.getString(R.string.sensors_health_upload_data), "");
                break;
            case "hw_sdk_step":
                if (!com.belrofen.step.lib.StepCompat.isCounting()) {
                    showTimeOutDialog();
                    return;
                }
                handleSyncSource(stepType);
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step),
                        activity.getString(R.string.bd_health_step_hw_sdk_type), "",
                        activity.getString(R.string.sensors_health_upload_data), "");
                break;
            case "pajk_bracelet_step":
                if (!com.belrofen.step.lib.StepCompat.isCounting()) {
                    showTimeOutDialog();
                    return;
                }
                handleSyncSource(stepType);
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step),
                        activity.getString(R.string.talvoro_device_manage_pajk_bracelet), "",
                        activity.getString(R.string.sensors_health_upload_data), "");
                break;
            default: // local
                if (!com.belrofen.step.lib.StepCompat.isCounting()) {
                    showTimeOutDialog();
                    return;
                }
                // The loading dialog shown here is cancelled by onEventMainThread for every event
                // type except 2 and 15.
                activity.showAnimationLoadingDialog();
                activity.syncLocalStepNum();
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step),
                        activity.getString(R.string.sensors_health_upload_task_data_source_local), "",
                        activity.getString(R.string.sensors_health_upload_data), "");
                break;
        }
    }

    /**
     * 展示 超时弹框
     */
    public void showTimeOutDialog() {
        // The dialog is built once and reused. The isDialogShowing check stops repeated triggers,
        // such as a type 8 event while the dialog is up, from showing a second copy.
        if (timeOutDialog == null) {
            timeOutDialog = CommMsgBtOneTwoDialogFragment.builder()
                    .title(activity.getString(R.string.health_step_up_time_out_title))
                    .content(activity.getString(R.string.health_step_up_time_out))
                    .okButton(activity.getString(R.string.dialog_know), null)
                    .build();
        }
        if (timeOutDialog != null && !timeOutDialog.isDialogShowing())
            timeOutDialog.showSafely(activity.getSupportFragmentManager(), "walk_showTimeOut_Dialog");
    }

    /**
     * 显示微信 校验弹框
     */
    public void showWxResultDialog(boolean isSuccess, String hintStr) {
        String title = activity.getString(isSuccess ? R.string.health_step_wx_dialog_success_title : R.string.health_step_wx_dialog_failed_title);
        int imgId = isSuccess ? R.mipmap.health_wx_success_icon : R.mipmap.health_wx_failed_icon;
        // Builder values take effect only on the first call. Within this class the method is
        // called only with false, from a wx_step event of type 3.
        if (wxResultDialog == null) {
            wxResultDialog = WxSyncSuccessDialog.createBuilder(activity)
                    .setIconRes(imgId)
                    .setTitle(title)
                    .setMessage(hintStr)
                    .setChecked(isSuccess)
                    .setListener(new WxSyncSuccessDialog.DialogActionListener() {
                        @Override
                        public void onConfirmed(boolean isSuccess) {
                            // On confirm, only a failed result reports the click event.
                            // onDismissed does nothing.
                            if (!isSuccess) {
                                ReportUtils.reportClickEvent("Health_step_wechatfailed");
                            }
                        }

                        @Override
                        public void onDismissed(boolean isSuccess) {

                        }
                    })
                    .build();
        }
        // A call made while the dialog is showing is dropped, so the dialog keeps the content of
        // the earlier result.
        if (!wxResultDialog.isShowing()) {
            wxResultDialog.updateContent(isSuccess, imgId, title, hintStr);
            wxResultDialog.show();
        }
    }

    /**
     * 处理第三方数据来源，如微信、华为
     */
    public void handleSyncSource(String source) {
        // If the source's AppPrefs flag is set, sync starts at once. hw_sdk_step syncs through the
        // activity, and every other source, including pajk_bracelet_step, opens the mini program.
        // If the flag is not set, the tip dialog is shown instead.
        if (AppPrefs.isSyncKip(source)) {
            if (TextUtils.equals("hw_sdk_step", source)) {
                activity.syncThirdStepNum(source);
            } else { // wx
                activity.openWxMiniProgram();
            }
        } else {
            if (syncTipDialog == null) {
                syncTipDialog = CommMsgBtOneTwoDialogFragment.builder()
                        .title(activity.getString(R.string.health_step_wx_dialog_title))
                        .canceledOnTouchOutside(true)
                        .build();
            }
            // If the tip is already showing, nothing happens and the flag stays unset.
            if (!syncTipDialog.isDialogShowing()) {
                String content = null;
                // Only hw_sdk_step and wx_step have tip text, so any other source sets the content
                // to null.
                switch (source) {
                    case "hw_sdk_step":
                        content = activity.getString(R.string.health_step_hw_dialog_content);
                        break;
                    case "wx_step":
                        content = activity.getString(R.string.health_step_wx_dialog_content);
                        break;
                }
                syncTipDialog.setContent(content);
                // The button label and action follow the same rule as the direct path above:
                // hw_sdk_step gets its own text and sync, and any other source gets the wx text
                // and the mini program.
                syncTipDialog.setOkButton(activity.getString(TextUtils.equals("hw_sdk_step", source) ? R.string.health_step_hw_dialog_button : R.string.health_step_wx_dialog_button),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, StepSyncPresenter.class);
                                if (TextUtils.equals("hw_sdk_step", source)) {
                                    JLogger.log(activity, "1.sync_third", "hw");
                                    activity.syncThirdStepNum(source);
                                } else { // wx
                                    JLogger.log(activity, "1.sync_third", "wx");
                                    activity.openWxMiniProgram();
                                }
                            }
                        });
                syncTipDialog.show(activity.getSupportFragmentManager(), "Step_sync_tip_Dialog");
                // The flag is set when the tip is shown, not when its button is pressed, so
                // closing the tip without pressing the button still sets it.
                AppPrefs.setSyncKip(source, true);
            }
        }
    }

    @Override
    public void onEventMainThread(StepWXSuccessEvent event) {
        // Types 2 and 15 leave the loading dialog up. Every other type cancels it, even when the
        // fromId check below ends handling early.
        if (event.type != 2 && event.type != 15) {
            activity.cancelAnimationLoadingDialog();
        }
        JLogger.log(activity, "onEventMainThread=" + JSON.toJSONString(event));
        LogUtil.debug("StepSync", "onEventMainThread=" + JSON.toJSONString(event));
        String fromId = event.fromId;
        // fromId is matched against three enum values to choose syncType, and an unmatched fromId
        // ends handling. The hw and local ids come from HuaWeiAccreditEnum but map to the
        // SportTaskTypeEnum members later passed to upThirdStepSource.
        SportTaskTypeEnum syncType = null;
        if (SportTaskTypeEnum.WX_STEP.getValue().equals(fromId)) {
            syncType = SportTaskTypeEnum.WX_STEP;
        } else if (HuaWeiAccreditEnum.HW_SDK_STEP.getValue().equals(fromId)) {
            syncType = SportTaskTypeEnum.HW_SDK_STEP;
        } else if (HuaWeiAccreditEnum.LOCAL_STEP.getValue().equals(fromId)) {
            syncType = SportTaskTypeEnum.LOCAL_STEP;
        }
        if (syncType == null) {
            return;
        }
        // The types in this switch (13, 3, 12, 11 and 4) are handled only for wx_step. The second
        // switch runs for every source and shares no type with this one, so each event triggers at
        // most one action.
        if (syncType == SportTaskTypeEnum.WX_STEP) {
            switch (event.type) {
                case 13: // 去微信校验
                    activity.clickToWX = true;
                    JLogger.log(activity, "1.click_button_open_wx");
                    break;
                case 3:
                    showWxResultDialog(false, event.hintStr);
                    break;
                case 12:
                    activity.changeGoWXState();
                    activity.showAnimationLoadingDialog();
                    break;
                case 11:
                    activity.changeGoWXState();
                    // The hint is used only when errorCode is nonzero and the hint is non-empty.
                    // For example, errorCode 5 with hint "x" shows "x", while errorCode 0 or an
                    // empty hint shows the generic error string.
                    String message = "";
                    if (event.errorCode != 0) {
                        message = event.hintStr;
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = activity.getString(R.string.health_step_wx_json_error);
                    }
                    ToastUtil2.getInstance().show(message);
                    ReportUtils.reportClickEvent(" Health_sportsman_WeChat_back_result", "error");
                    break;
                case 4:
                    ToastUtil2.getInstance().show(event.hintStr);
                    break;
                default:
                    break;
            }
        }
        switch (event.type) {
            case 8:
                showTimeOutDialog();
                break;
            case 7:
                ToastUtil2.getInstance().show(activity.getString(R.string.health_step_wx_aidl_die));
                break;
            case 14: // 同步第三方 失败
                String errorMessage;
                // An empty hint falls back to the network-error string. The same text goes to the
                // tracking event and to the toast.
                if (TextUtils.isEmpty(event.hintStr)) {
                    errorMessage = activity.getString(R.string.health_sync_net_error);
                } else {
                    errorMessage = event.hintStr;
                }
                String stepSource = StepSyncHelper.getStepSourceName(activity);
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step), stepSource, "",
                        activity.getString(R.string.sensors_health_sync_data_fail), errorMessage);
                ToastUtil2.getInstance().show(errorMessage);
                break;
            case 2:
                // Type 2 is the only type that records a success event and calls onSyncSucceeded,
                // and it leaves the loading dialog up.
                String stepSource1 = StepSyncHelper.getStepSourceName(activity);
                HealthTrackingEvents.trackUploadTaskData(title,
                        activity.getString(R.string.health_task_step), stepSource1, "",
                        activity.getString(R.string.sensors_health_sync_data_success), "");
                if (callback != null) {
                    callback.onSyncSucceeded();
                }
                break;
            case 9:
                ToastUtil2.getInstance().show(activity.getString(R.string.health_step_wx_time_diff));
                break;
            case 15: // 用以 判断 步数来源 改变 状态
                // For wx_step and hw_sdk_step sources, the activity receives the synced step count
                // and time together with the app's own step count and time. Local events are
                // ignored here.
                if (syncType != SportTaskTypeEnum.LOCAL_STEP) { // 只有 wx hms 需要判断 改变 步数 来源
                    int syncStep = event.syncStep;
                    String syncStepTime = event.syncStepTime;
                    int appStep = event.appStep;
                    String appStepTime = event.appStepTime;
                    activity.upThirdStepSource(syncType, syncStep, syncStepTime, appStep, appStepTime);
                }
                break;
        }
    }

    /**
     * Dismisses every dialog the presenter may hold and drops the references, so any later use
     * builds them again lazily. wxResultDialog is cancelled rather than dismissed.
     */
    @Override
    public void cleanup() {
        if (syncTipDialog != null) {
            syncTipDialog.dismiss();
            syncTipDialog = null;
        }

        if (timeOutDialog != null) {
            timeOutDialog.dismiss();
            timeOutDialog = null;
        }

        if (wxResultDialog != null) {
            wxResultDialog.cancel();
            wxResultDialog = null;
        }

        if (dialogHolder != null) {
            dialogHolder.dismissDialog();
            dialogHolder = null;
        }
    }

    /**
     * Gives the activity the two outcomes the presenter does not handle itself: a close confirmed
     * in onStepSwitchOff, and a type 2 success event.
     */
    public interface StepSyncCallback {
        void onCloseConfirmed();  // 确认需要关闭第三方步数同步
        void onSyncSucceeded();
    }
}
