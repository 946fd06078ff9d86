/*
 * Network side of identity binding. It converts the form values into the string fields the
 * identity API expects and returns the API's Flowable. It also requests the bound identity by
 * posting an empty form body.
 */
package com.pa.health.usercenter.bindPerInfo;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import com.base.mvp.BaseApiClient;
import com.pa.health.usercenter.api.IdentityApi;

public class BindPerInfoModelImpl extends BaseApiClient<IdentityApi> implements BindPerInfoContract.Model {
    public BindPerInfoModelImpl() {
        super(IdentityApi.class);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId, long birthday, String birthdayStr, String occupationType) {
        // 注意! birthday 是时间戳（精确到秒）
        String idTypeStr = idType + "";
        // Numbers are sent as decimal strings, so idType 2 becomes "2".
        String sexStr = sex + "";
        // Integer division drops the milliseconds, so 123456789 becomes 123456.
        long birthdayTimestamp = birthday / 1000;
        String birthdayTimestampStr = birthdayTimestamp + "";
        return mServiceApi.bindIdentity(idTypeStr, idCardNo, realName, sexStr, hasSocialSecurity, residenceId,
                birthdayTimestampStr, birthdayStr, occupationType);
    }

    @Override
    public Flowable<TopResponse<BoundUser>> getBoundUser() {
        // The endpoint takes a form post, so an empty form body is sent in place of parameters.
        RequestBody body = new FormBody.Builder().build();
        return mServiceApi.getBoundIdentity(body);
    }
}
