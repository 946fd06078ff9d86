/*
 * MVP contract for the online-service flow, grouping the model, the presenter and two view
 * interfaces. The model returns Flowables. The presenter takes the view for each call instead of
 * holding one. ChannelView receives one of two channel outcomes and ServiceUrlView receives a
 * link.
 */
package com.base.onlineservice;

import androidx.annotation.NonNull;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * @desc 一键呼叫Mvp契约类
 **/
public interface OnlineServiceContract {


    interface OnlineServiceModel extends BaseModel {

        Flowable<TopResponse<UBean>> fetchChannel(String first, String second, String third);

        /**
         * Arguments pass through in this order to the form fields position, entrance, pageCode,
         * productId and insId.
         */
        Flowable<TopResponse<OnlineServiceInfo>> fetchServiceInfo(String label1, String label, String second, String type, String type1);
    }

    interface OnlineServicePresenter extends Presenter {
        /**
         * 检测一键呼叫新老通道
         */
        void checkChannel(String first, String second, String third, @NonNull ChannelView view);

        /**
         * 查询一键呼叫的跳链URL
         */
        void queryServiceUrl(String label1, String label, String second, String type, String type1, ServiceUrlView callback);
    }

    interface ChannelView extends BaseView {
        void onNewChannel();

        void onOldChannel();
    }

    interface ServiceUrlView extends BaseView {

        /**
         * Receives null when the request fails or returns no body, and may also receive a null
         * link from a successful response.
         */
        void onServiceUrl(String url);
    }
}
