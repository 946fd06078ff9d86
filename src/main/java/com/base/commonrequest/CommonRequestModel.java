/*
 * Implements the Model by forwarding each call, with arguments unchanged, to mServiceApi, the
 * CommonRequestApi instance inherited from BaseApiClient. No request is made here; each method
 * just returns the Flowable for the presenter to subscribe to.
 */
package com.base.commonrequest;

import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 通用请求的网络数据层
 */

public class CommonRequestModel extends BaseApiClient<CommonRequestApi> implements CommonRequestContract.Model {
    /**
     * Hands the API interface class to the base client.
     */
    public CommonRequestModel() {
        super(CommonRequestApi.class);
    }



    @Override
    public Flowable<TopResponse<JSONObject>> fetchConfig(String pageCode, String sceneCodes) {
        return mServiceApi.fetchConfig(pageCode, sceneCodes);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> fetchConfigWithType(String pageCode, String sceneCodes, String typeCode) {
        return mServiceApi.fetchConfigWithType(pageCode, sceneCodes, typeCode);
    }

    @Override
    public Flowable<TopResponse<StayDialogResBean>> queryStayDialog(String pageCode, String insId) {
        return mServiceApi.queryStayDialog(pageCode, insId);
    }

    /**
     * The arguments keep the same order as the API's form fields.
     */
    @Override
    public Flowable<TopResponse<Object>> submitAppointment(String realName, String sex, String phone,
                                                                       String phoneCode, String clueType, String clueSource,
                                                                       String clueGrade, String insId, String insuranceName) {
        return mServiceApi.submitAppointment(realName, sex, phone, phoneCode, clueType, clueSource, clueGrade, insId, insuranceName);
    }
}
