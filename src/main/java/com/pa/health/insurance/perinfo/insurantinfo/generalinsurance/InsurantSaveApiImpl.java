/*
 * Adapts the typed insurant requests to InsuranceApi, which takes its fields as strings. Each
 * method makes one InsuranceApi call and passes the caller's callback through unchanged. The
 * birthday arrives in seconds from InsurantDataPresenter and is sent as its decimal text.
 */
package com.pa.health.insurance.perinfo.insurantinfo.generalinsurance;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 *  被保险人实现类
 */
public class InsurantSaveApiImpl implements InsurantInfoContract.InsurantSaveApi {

    /**
     * 执行api操作
     */
    private InsuranceApi api = null;

    /**
     * 被保险人初始化
     *
     * @param context
     *            上下文
     */
    public InsurantSaveApiImpl(Context context) {
        // One InsuranceApi is made per instance and reused for every request.
        api = new InsuranceApi(context);
    }

    @Override
    public void queryInsurant(String userId, String accessToken, String insurantId,
                              BaseCallback callbackToSuc) {
        api.queryInsurantInfo(userId, accessToken, insurantId, callbackToSuc);
    }

    @Override
    public void updateInsurant(String userId, String accessToken, String insurantId, String insurantName,
                               Integer insurantIdType, String insurantNo, String insurantPhone,
                               Integer insurantSex, long insurantBirthday,
                               String insurantPermanentResidence, Integer relation,
                               Integer hasSocialSecurity, String insurantBirthTime,
                               BaseCallback callbackToSuc) {
        // Integer fields become text by string concatenation, so a null Integer is sent as the
        // text "null" rather than left out.
        api.updateInsurantInfo(userId, accessToken, insurantId, insurantName, insurantIdType + "", insurantNo,
                insurantPhone, insurantSex + "", insurantBirthday + "", insurantPermanentResidence,
                relation + "", hasSocialSecurity + "", insurantBirthTime, callbackToSuc);
    }

    @Override
    public void addInsurant(String userId, String accessToken, String insurantName,
                            Integer insurantIdType,
                            String insurantNo, String insurantPhone, Integer insurantSex,
                            long insurantBirthday, String insurantPermanentResidence, Integer relation,
                            Integer hasSocialSecurity, String insurantBirthTime, BaseCallback callbackToSuc) {

        // Add uses the same conversions as update, but without an insurant id.
        api.createInsurantInfo(userId, accessToken, insurantName, insurantIdType + "", insurantNo,
                insurantPhone, insurantSex + "", insurantBirthday + "", insurantPermanentResidence,
                relation + "", hasSocialSecurity + "", insurantBirthTime, callbackToSuc);

    }
}
