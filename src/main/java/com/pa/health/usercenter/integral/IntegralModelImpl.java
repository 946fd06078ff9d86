/*
 * Implements the points model by turning each call into a request on the IntegralApi service
 * inherited from BaseApiClient. Every method returns the service's Flowable as it is, so nothing
 * is subscribed here. The two task-center calls post an empty form, the task and draw calls build
 * forms with optional fields, and the rest pass plain arguments or none.
 */
package com.pa.health.usercenter.integral;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.IntegralCommonConfigurationBean;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.IntegralApi;
import com.pa.health.usercenter.bean.DrawIntegralEventBean;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MembersEquityInfo;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class IntegralModelImpl extends BaseApiClient<IntegralApi> implements IntegralContract.IntegralModel {

    public IntegralModelImpl() {
        // Hands the IntegralApi interface type to BaseApiClient; the inherited mServiceApi used
        // below is the service for it.
        super(IntegralApi.class);
    }


    @Override
    public Flowable<TopResponse<MarketUserTaskCenterBean.UserIntegralBean>> getUserIntegralTask() {
        // An empty FormBody: the request carries no fields.
        return mServiceApi.getUserIntegralStatus(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<MarketUserTaskCenterBean>> getUserTaskCenter() {
        return mServiceApi.getTaskCenterList(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<LittleBellBean>> getLittleBell() {
        return mServiceApi.getLittleBell();
    }

    @Override
    public Flowable<TopResponse<IntegralCommonConfigurationBean>> getCommonConfig() {
        // One config group and a semicolon-joined list of six keys are sent in a single call; to
        // ask for another key, append it to this string after a semicolon.
        return mServiceApi.getNormalConfig("IntegralTask",
                "TaskMessage;TaskBanner;TaskADSpace;TaskInsurance;headpicture;coinmarket");
    }

    @Override
    public Flowable<TopResponse<JSONObject>> completeTask(String taskId, String blackBox) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("taskId", taskId);
        // blackBoxType is always sent, but blackBox only when non-empty, so a null or empty
        // blackBox posts just taskId and blackBoxType.
        builder.add("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(blackBox)) {
            builder.add("blackBox", blackBox);
        }
        return mServiceApi.addTaskIntegration(builder.build());
    }

    @Override
    public Flowable<TopResponse<DrawIntegralEventBean>> drawIntegralEvent(String taskCode, String blackBox, String ip) {
        FormBody.Builder builder = new FormBody.Builder();
        // Same form shape as completeTask, keyed by taskCode, with ip also optional. Example:
        // blackBox "x" and a null ip post taskCode, blackBoxType and blackBox.
        builder.add("taskCode", taskCode);
        builder.add("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(blackBox)) {
            builder.add("blackBox", blackBox);
        }
        if (!TextUtils.isEmpty(ip)) {
            builder.add("ip", ip);
        }
        return mServiceApi.drawIntegralEvent(builder.build());
    }

    @Override
    public Flowable<TopResponse<MembersEquityInfo>> getMembersEquity(String upGradeId) {
        return mServiceApi.getPrivilegeInfo(upGradeId);
    }

    @Override
    public Flowable<TopResponse<Object>> getIntegralEvent(String systemRouterPoint, String positionCode) {
        // Both arguments go to reportRisk in the same order; the response body stays untyped.
        return mServiceApi.reportRisk(systemRouterPoint, positionCode);
    }
}
