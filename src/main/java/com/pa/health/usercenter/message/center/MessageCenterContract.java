/*
 * Declares the view, presenter and model roles for the message center screen. The presenter drives
 * three model requests, each returning a Flowable of TopResponse, and hands results to the view
 * callbacks. getDataSuccess and getDataFailed carry a showLoading flag alongside the result,
 * matching the flag that loadMessageCenterData takes.
 */
package com.pa.health.usercenter.message.center;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.MsgNoticeBean;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;

import io.reactivex.Flowable;

public interface MessageCenterContract {
    interface MessageCenterView extends BaseView {

        void setHttpException(String message);

        void getDataSuccess(boolean showLoading, UserMessageCenterInfos infos);

        void getDataFailed(boolean showLoading, String message);

        void clearDataSuccess();

        void showLoadingView(boolean isShow);

        void setMsgNoticeIsShow(boolean isShow);
    }


    interface MessageCenterPresenter extends Presenter {

        void loadMessageCenter();
        void loadMessageCenterData(boolean isShowLoading);
        void loadMsgNotice();
        void clearMessages();

    }


    interface MessageCenterModel extends BaseModel {
        Flowable<TopResponse<UserMessageCenterInfos>> fetchUserMessageCenterInfos();
        Flowable<TopResponse<MsgNoticeBean>> fetchMsgNotice();
        Flowable<TopResponse<Object>> clearMessages();
    }
}
