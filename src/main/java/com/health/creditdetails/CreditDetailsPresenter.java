/*
 * Builds the network requests behind the credit details page. Each request returns a Flowable of
 * TopResponse from the CreditApi service that BaseApiClient exposes as mServiceApi. The head
 * request first reads four device authorization switches from AppPrefs and encodes them into one
 * string, so its argument reflects the switch state at call time. The privilege, lottery and
 * report requests pass the fixed channel value "SPARTA". The insured-name request sends an empty
 * form body.
 */
package com.health.creditdetails;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsInsuredNameBean;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.LotteryResultBean;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class CreditDetailsPresenter extends BaseApiClient<CreditApi> implements CreditDetailsContract.CreditDetailsModelContract {

    public CreditDetailsPresenter() {
        super(CreditApi.class);
    }

    @Override
    public Flowable<TopResponse<CreditDetailsHeadBean>> fetchHead() {
        // Encodes sleep, weight, blood sugar and blood pressure in that fixed order, one token
        // each, comma-separated with no trailing comma. Only ONOFF_OPEN yields the "_auth" token
        // and any other switch value yields "_no_auth". For example, sleep and glucose open with
        // the rest closed gives
        // "sleep_auth,weight_no_auth,blood_sugar_auth,blood_pressure_no_auth".
        StringBuilder requestBody = new StringBuilder();
        if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Sleep) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            requestBody.append("sleep_auth,");
        } else {
            requestBody.append("sleep_no_auth,");
        }

        if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Weight) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            requestBody.append("weight_auth,");
        } else {
            requestBody.append("weight_no_auth,");
        }

        if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_GLUCOSE) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            requestBody.append("blood_sugar_auth,");
        } else {
            requestBody.append("blood_sugar_no_auth,");
        }

        if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_PRESSURE) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            requestBody.append("blood_pressure_auth");
        } else {
            requestBody.append("blood_pressure_no_auth");
        }

        return mServiceApi.getCreditHomeHeader(requestBody.toString());
    }

    @Override
    public Flowable<TopResponse<CreditDetailsPrivilegeBean>> fetchPrivileges() {
        return mServiceApi.getUserRightsHomeData("SPARTA");
    }

    @Override
    public Flowable<TopResponse<CreditDetailsInsuredNameBean>> fetchInsuredNames() {
        // An empty form body is built rather than passing nothing, so the request carries a
        // form-encoded body with no fields.
        FormBody bodyForInsuredList = new FormBody.Builder().build();
        return mServiceApi.queryInsuredNameList(bodyForInsuredList);
    }

    @Override
    public Flowable<TopResponse<LotteryResultBean>> fetchLottery(String ruleCode) {
        return mServiceApi.finishDetailTask(ruleCode, "SPARTA");
    }

    @Override
    public Flowable<TopResponse<JSONObject>> fetchConfig() {
        // Sends a common risk report for the reward-claim click, with the task name and record id
        // serialized as a JSON string in the third argument. The response body comes back as a raw
        // JSONObject.
        JSONObject reportParams = new JSONObject();
        reportParams.put("taskName", "HRC权益-领取奖励点击事件");
        reportParams.put("taskRecordId", "hrc_aggregation_click_REPORT");
        return mServiceApi.riskReport("SPARTA", "REPORT_COMMON", JSONObject.toJSONString(reportParams));
    }
}
