/*
 * Declares identity-binding interfaces as two parallel stacks. IdentityBoundView,
 * IdentityBindingRequest and IdentityRemote serve the basic bind with eight fields. IdentityView,
 * IdentityPresenter and IdentityApi serve the extended bind, which adds residence, nation, company
 * and profession fields plus an applicant pre-info lookup. Presenters call the remote or API layer
 * with a BaseCallback and report back through the matching view's success, failure and progress
 * methods.
 */
package com.cylevo.mine.identity;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.LongBoundUser;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.callback.BaseCallback;

public class IdentityContract{
    public interface IdentityBoundView {

        void bindIdentityFails(int code, String message);

        void bindIdentitySuccess(JSONObject data);

        void boundIdentityFails(int code, String message);

        /**
         * Receives a BoundUser; the matching method in IdentityView receives a LongBoundUser
         * instead.
         */
        void boundIdentitySuccess(BoundUser data);

        void showProgress();

        void hideProgress();
    }

    public interface IdentityView {

        void  bindIdentityFails(int code, String message);

        void bindIdentitySuccess(JSONObject data);

        void  boundIdentityFails(int code, String message);

        void boundIdentitySuccess(LongBoundUser data);

        /**
         * IdentityView has no matching failure method for the pre-info lookup, so the presenter
         * reports those errors through boundIdentityFails.
         */
        void initApplicantInfoSuccess(InitApplicantInfoResp data);

        void showProgress();

        void hideProgress();
    }

    public interface IdentityBindingRequest {
        /**
         * birthday is in milliseconds; the remote implementation sends it to the server as whole
         * seconds.
         */
        void bindIdentity(int idType, String idCardNo, String realName,
                                 int sex, String hasSocialSecurity, String residenceId,
                                 long birthday, String birthdayStr);

        void fetchBoundIdentity();
    }


    public interface IdentityPresenter{
        /**
         * idType is a string here but an int in bindIdentity.
         */
        void initApplicantInfo(String idType, String idCardNo);
        void bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId, long birthday, String birthdayStr,
                          String liveProvinceCode, String liveProvince, String liveCityCode, String liveCity, String liveCountyCode,
                          String liveCounty, String nationCode, String nation, String companyType,
                          String professionTypeCode, String professionType);
        void fetchBoundIdentity();
    }
    public interface IdentityRemote {
        /**
         * Like the presenter's bindIdentity but with a callback added; the remote layer adds uid
         * and token itself.
         */
        void bindIdentity(int idType, String idCardNo, String realName,
                                 int sex, String hasSocialSecurity, String residenceId,
                                 long birthday, String birthdayStr, BaseCallback callback);

        void fetchBoundIdentity(BaseCallback callback);
    }

    public interface IdentityApi {
        /**
         * Takes only id type and id number, with no uid or token.
         */
        void initApplicantInfo(String idType, String idCardNo, BaseCallback callback);

        void bindIdentity(int idType, String idCardNo, String realName,
                          int sex, String hasSocialSecurity, String residenceId,
                          long birthday, String birthdayStr,
                          String liveProvinceCode, String liveProvince, String liveCityCode, String liveCity,
                          String liveCountyCode, String liveCounty, String nationCode, String nation,
                          String companyType, String professionTypeCode, String professionType, BaseCallback callback);

        void fetchBoundIdentity(BaseCallback callback);
    }
}
