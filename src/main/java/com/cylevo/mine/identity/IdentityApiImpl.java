/*
 * Sends identity requests over InsuranceApi. These are the applicant pre-info query, the extended
 * bind that also carries residence, nation, company and profession fields, and the bound-identity
 * query. Bind and bound-query share bindClient, while the pre-info query has its own client. Uid
 * and token are read from AppPrefs on each call.
 */
package com.cylevo.mine.identity;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class IdentityApiImpl implements IdentityContract.IdentityApi {
    private InsuranceApi bindClient;
    private InsuranceApi queryClient;

    public IdentityApiImpl(Context context) {
        bindClient = new InsuranceApi(context);
        queryClient = new InsuranceApi(context);
    }

    @Override
    public void initApplicantInfo(final String idType, final String idCardNo, final BaseCallback callback) {
        // Neither uid nor token is added here; only id type and id number are sent. idType stays a
        // string, unlike in bindIdentity.
        queryClient.queryApplicantPreInfo(idType, idCardNo, callback);
    }


    /**
     * birthday arrives in milliseconds and is sent as whole seconds; for example, 1500 ms becomes
     * "1" because long division truncates. idType and sex are sent as decimal strings, and the
     * current token also fills the argument after birthdayStr.
     */
    @Override
    public void bindIdentity(final int idType, final String idCardNo, String realName,
                             final int sex, final String hasSocialSecurity, final String residenceId,
                             final long birthday, String birthdayStr,
                             String liveProvinceCode, String liveProvince, String liveCityCode, String liveCity,
                             String liveCountyCode, String liveCounty, String nationCode, String nation,
                             String companyType, String professionTypeCode, String professionType,
                             BaseCallback callback) {
        /**
         * 更新身份信息
         */
        bindClient.bindIdentityV2(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), String.valueOf(idType),
                idCardNo, realName, String.valueOf(sex), hasSocialSecurity, residenceId,String.valueOf(birthday/1000L),
                birthdayStr, AppPrefs.getCurrentUserToken(),liveProvinceCode,liveProvince,liveCityCode,liveCity,liveCountyCode,
        liveCounty,nationCode,nation,companyType,professionTypeCode,professionType,callback);

    }

    @Override
    public void fetchBoundIdentity(BaseCallback callback) {
        // The current token is passed in both the second and third positions.
        bindClient.queryBoundIdentityV2(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), AppPrefs.getCurrentUserToken(), callback);

    }
}
