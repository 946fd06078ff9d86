/*
 * Declares the MVP pair for share-related points: the presenter takes one request made of three
 * string codes, and the view receives either the resulting IntegralEvent or an error message.
 */
package com.health.contenttopic.present;

import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.IntegralEvent;

/**
 * @description 健康分享资讯/商品的积分部分 契约
 */
public class HealthShareIntegralContract {

    public interface HealthShareIntegralPresenter extends Presenter{

        /**
         * The implementation passes the three values unchanged to the model's reportEvent call.
         */
        void requestShareIntegral(String bizCode,String itemCode,String itemValue);

    }

    public interface HealthShareIntegralView extends BaseView {

        /**
         * 获取发送积分成功
         * @param response
         */
        void getShareIntegralSuccess(IntegralEvent response);

        /**
         * 获取发送积分失败
         * @param error
         */
        void getShareIntegralFailed(String error);
    }

}
