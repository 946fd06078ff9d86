/*
 * Each static helper fills one SensorsPropertiesBuilder with named properties and sends it to
 * SensorsTracker under a fixed event name; no state is shared between calls. Some event names
 * carry several property sets: health_upload_task_data is sent by four methods with different
 * keys, and health_sportsrewards by two. Keys are sent exactly as written, e.g.
 * "clock_sleep_achievent", so renaming one changes what the receiving side gets.
 */
package com.health.dialog;

import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 神策埋点
 *
 */
public class HealthTrackingEvents {
    /**
     * Sends health_pop_click with the page, pop and button names. Values are passed on as given,
     * with no checks here.
     */
    public static void trackPopClick(String pageName, String popName, String buttonName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("pop_name", popName)
                .put("button_name", buttonName);
        SensorsTracker.getInstance().track("health_pop_click", b);
    }

    /**
     * Sends health_click_task with only the page and task names.
     */
    public static void trackTaskClick(String pageName, String taskName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName);
        SensorsTracker.getInstance().track("health_click_task", b);
    }

    /**
     * The fullest health_upload_task_data report: six string properties, from page name through
     * data source to fail reason.
     */
    public static void trackUploadTaskData(String pageName, String taskName, String dataSource,
                                           String clockSleepAchievement, String uploadData, String failReason) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName)
                .put("data_source", dataSource)
                .put("clock_sleep_achievent", clockSleepAchievement)
                .put("upload_data", uploadData)
                .put("fail_reason", failReason);
        SensorsTracker.getInstance().track("health_upload_task_data", b);
    }

    /**
     * Same event as trackUploadTaskData, but without data source or clock-sleep value, and its
     * failure text goes under fail_result rather than fail_reason.
     */
    public static void trackUploadTaskDataFail(String pageName, String taskName,
                                               String uploadData, String failResult) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName)
                .put("upload_data", uploadData)
                .put("fail_result", failResult);
        SensorsTracker.getInstance().track("health_upload_task_data", b);
    }

    /**
     * Same event again, with only the page, task and uploaded data.
     */
    public static void trackUploadTaskDataOnly(String pageName, String taskName, String uploadData) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName)
                .put("upload_data", uploadData);
        SensorsTracker.getInstance().track("health_upload_task_data", b);
    }

    /**
     * The page-view report of a task page: the same event with the page's notification permission
     * (the step reminder needs it) in place of the data source.
     */
    public static void trackPageView(String pageName, String taskName, boolean notificationEnabled,
                                     String clockSleepAchievement, String uploadData, String failReason) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName)
                .put("clock_sleep_achievent", clockSleepAchievement)
                .put("upload_data", uploadData)
                .put("fail_reason", failReason);
        b.putBoolean("notification_permission", notificationEnabled);
        SensorsTracker.getInstance().track("health_upload_task_data", b);
    }

    /**
     * Sends health_upload_task_result. The whole list goes through putList as one list-valued
     * property, not as one event per entry.
     */
    public static void trackClockAchievement(String pageName, String taskName, List<String> clockList) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("task_name", taskName)
                .putList("clock_achievement", clockList);
        SensorsTracker.getInstance().track("health_upload_task_result", b);
    }

    /**
     * Records one authorization attempt under health_authorize_data, with is_success as a boolean
     * beside the string properties.
     */
    public static void trackAuthorizeData(String pageName, String dataType, boolean isSuccess, String failReason, String buttonName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("data_type", dataType)
                .putBoolean("is_success", isSuccess)
                .put("fail_reason", failReason)
                .put("button_name", buttonName);
        SensorsTracker.getInstance().track("health_authorize_data", b);
    }

    /**
     * One health_authorize_data_result event carries all seven authorization flags as separate
     * boolean properties, so every caller must supply each flag.
     */
    public static void trackAuthorizeDataResult(String pageName, boolean wxStepAuthorization, boolean hwStepAuthorization,
                                                boolean sleepAuthorization, boolean heavyAuthorization, boolean bloodPressureAuthorization,
                                                boolean bloodSugarAuthorization, boolean heartRateAuthorization) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName);
        b.putBoolean("wx_step_authorization", wxStepAuthorization);
        b.putBoolean("hw_step_authorization", hwStepAuthorization);
        b.putBoolean("sleep_authorization", sleepAuthorization);
        b.putBoolean("heavy_authorization", heavyAuthorization);
        b.putBoolean("blood_pressure_authorization", bloodPressureAuthorization);
        b.putBoolean("blood_sugar_authorization", bloodSugarAuthorization);
        b.putBoolean("heart_rate_authorization", heartRateAuthorization);
        SensorsTracker.getInstance().track("health_authorize_data_result", b);
    }

    /**
     * Sends the state given in currentState; the outcome of the change goes out separately through
     * trackAuthorizationButtonChange, under another event and the key change_result.
     */
    public static void trackAuthorizationButtonClick(String pageName, String changeName, String currentState) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("change_name", changeName)
                .put("current_state", currentState);
        SensorsTracker.getInstance().track("health_click_authorization_button", b);
    }

    public static void trackAuthorizationButtonChange(String pageName, String changeName, String changeResult) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("change_name", changeName)
                .put("change_result", changeResult);
        SensorsTracker.getInstance().track("health_change_authorization_button", b);
    }

    /**
     * This and trackHuaweiAuthorizationPopClick send the same two properties and differ only in
     * event name.
     */
    public static void trackDataPopClick(String pageName, String buttonName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("button_name", buttonName);
        SensorsTracker.getInstance().track("health_click_data_pop", b);
    }

    public static void trackHuaweiAuthorizationPopClick(String pageName, String buttonName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("button_name", buttonName);
        SensorsTracker.getInstance().track("health_click_huawei_authorization_pop", b);
    }

    /**
     * resource_rank_num goes through put, not putInt, so it is sent as the caller's string.
     */
    public static void trackResourceClick(String pageName, String buttonName, String pageUrl,
                                          String insId, String resourceRankNum) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("button_name", buttonName)
                .put("page_url", pageUrl)
                .put("ins_id", insId)
                .put("resource_rank_num", resourceRankNum);
        SensorsTracker.getInstance().track("health_resource_click", b);
    }

    public static void trackHrcRightView(String pageName, CreditDetailsPrivilegeWrapAbstractBean data, String rightType) {
        String rightStatus = null;
        // taskStatus 1, 2 and 3 map to the labels 未达标, 未领取 and 已领取; status 2, for example, sends
        // 未领取. Any other value leaves right_status null.
        switch (data.taskStatus) {
            case 1:
                rightStatus = "未达标";
                break;
            case 2:
                rightStatus = "未领取";
                break;
            case 3:
                rightStatus = "已领取";
                break;
        }
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("right_name", data.taskName)
                .put("right_type", rightType)
                .put("right_status", rightStatus);
        SensorsTracker.getInstance().track("HRCRightView", b);
    }

    /**
     * right_score is sent as a string, not through putInt.
     */
    public static void trackHrcRightReceive(String pageName, String rightName, String rightScore, String rightType) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("right_name", rightName)
                .put("right_score", rightScore)
                .put("right_type", rightType);
        SensorsTracker.getInstance().track("HRCRightReceive", b);
    }

    /**
     * The short health_sportsrewards form: page, ins_id, insurance and content names only.
     */
    public static void trackSportsRewards(String pageName, String insId, String insuranceName, String contentName) {
        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        b.put("page_name", pageName)
                .put("ins_id", insId)
                .put("insurance_name", insuranceName)
                .put("content_name", contentName);
        SensorsTracker.getInstance().track("health_sportsrewards", b);
    }

    public static void trackSportsRewardsWithInsurance(String pageName, String insId,
                                                       String insuranceName, String contentName,
                                                       String paymentType, int insuredCounts,
                                                       String relationshipOfInsurance, boolean isOpenHealthCredit,
                                                       int healthCreditScore) {
        // The single relationship is wrapped in a one-element list so it can go through putList; a
        // null argument becomes a list that holds null.
        List<String> insuranceRelations = new ArrayList<>();
        insuranceRelations.add(relationshipOfInsurance);

        SensorsPropertiesBuilder b = new SensorsPropertiesBuilder();
        // insured_counts and health_credit_score go through putInt, and is_open_health_credit
        // through putBoolean, so these three are not sent as strings.
        b.put("page_name", pageName)
                .put("ins_id", insId)
                .put("insurance_name", insuranceName)
                .put("content_name", contentName)
                .put("payment_type", paymentType)
                .putInt("insured_counts", insuredCounts)
                .putList("relationship_of_insurance", insuranceRelations)
                .putBoolean("is_open_health_credit", isOpenHealthCredit)
                .putInt("health_credit_score", healthCreditScore);
        SensorsTracker.getInstance().track("health_sportsrewards", b);
    }
}
