/*
 * Defines the three roles of the personal-information binding screen. The presenter takes the form
 * values, and the model turns them into requests that return Flowable responses. The view receives
 * a success or failure callback for each of the two operations: binding an identity and loading
 * the identity already bound.
 */
package com.pa.health.usercenter.bindPerInfo;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface BindPerInfoContract {
    interface Presenter extends com.base.mvp.Presenter {
        /**
         * 绑定信息
         */
        void bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId,
                          long birthday, String birthdayStr, String occupationType);

        /**
         * 获取身份信息
         */
        void loadBoundUser();
    }

    interface Model extends BaseModel {
        Flowable<TopResponse<JSONObject>> bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId,
                                                  long birthday, String birthdayStr, String occupationType);

        Flowable<TopResponse<BoundUser>> getBoundUser();
    }

    /**
     * Each operation has a paired success and failure callback, and a failure carries only a
     * message string.
     */
    interface View extends BaseView {
        void bindIdentitySuccess(JSONObject jsonObject);

        void bindIdentityFails(String errorMsg);

        void boundIdentitySuccess(BoundUser boundUser);

        void boundIdentityFails(String errorMsg);

    }
}
