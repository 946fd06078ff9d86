/*
 * Defines the three roles of the claim home screen. The model returns Flowable requests for the
 * page data and the claim permission check, the presenter starts them, and the view receives the
 * results or a failure. Errors from both requests reach one view method, with an int telling which
 * request failed.
 */
package com.pa.health.comp.service.claimhome;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimHomePageInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 理赔首页
 *
 */
public interface ClaimHomeContract {
    interface ClaimHomeView extends BaseView {
        /**
         * 理赔首页数据
         */
        void setClaimHomeInfo(ClaimHomePageInfo homeInfo);

        /**
         * 申请理赔权限判断返回数据
         */
        void setCheckIdentityInfo(IdentityInfo identityInfo);

        /**
         * 错误接口捕捉
         *
         * @param type      接口区别
         * @param exception 错误信息
         */
        void setHttpException(int type, String exception);
    }

    /**
     * Each load method starts a request and reports back through ClaimHomeView rather than
     * returning a value.
     */
    interface ClaimHomePresenter extends Presenter {
        /**
         * 获取理赔首页数据
         */
        void loadClaimHomePage(String cityCode, String zoneCode);

        /**
         * 申请理赔权限判断
         */
        void loadIdentityInfo(String identityType);
    }

    interface ClaimHomeModel extends BaseModel {
        /**
         * 查询理赔首页数据
         */
        Flowable<TopResponse<ClaimHomePageInfo>> queryClaimHomePage(String cityCode, String zoneCode);

        /**
         * 查询申请理赔权限
         */
        Flowable<TopResponse<IdentityInfo>> queryIdentityInfo(String identityType);
    }
}
