/*
 * Declares the three roles of the claim authorization screen. A Model returns the submit request
 * as a Flowable, and a View2 receives either the result or an error message. A Presenter is called
 * by the screen with the image id, address and claim id.
 */
package com.pa.health.comp.service.claimapply.claimauth;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface ClaimAuthContract {
    interface Model extends BaseModel {
        /***
         * 提交接口
         *
         * @param imageId
         * @param address
         * @param claimsApplyId
         */
        Flowable<TopResponse<ClaimCommonInfo>> fetchClaimAuth(String imageId,String address, String claimsApplyId);
    }

    /**
     * ClaimAuthPresenterImpl hides the loading view before it calls either of these methods.
     */
    interface View2 extends BaseView {
        /***
         * 签约成功
         *
         * @param detailInfo
         */
        void setClaimAuthInfo(ClaimCommonInfo detailInfo);

        /***
         * 异常信息
         *
         * @param e
         */
        void setHttpException(String e);

    }

    interface Presenter extends com.base.mvp.Presenter {
        /***
         * 网络请求
         */
        void submitAuth(String imageId,String address, String claimsApplyId);

    }
}
