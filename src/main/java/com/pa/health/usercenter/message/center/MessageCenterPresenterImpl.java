/*
 * Connects the message-center screen to MessageCenterModelImpl: each public method starts one
 * model request through subscribe and reports the outcome to the view from the observer's
 * callbacks. The view may be gone when a reply arrives, so every callback checks view for null
 * before using it. loadMessageCenter triggers both the list request, with the loading view, and
 * the notice request. loadMessageCenterData is also called on its own for silent refreshes, and
 * clearMessages handles the mark-all-read action.
 */
package com.pa.health.usercenter.message.center;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.network.bean.ResultException;
import com.pa.health.usercenter.bean.MsgNoticeBean;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;

/**
 * Loads the message types of the message center, the push-notice flag, and marks all messages
 * read.
 */
public class MessageCenterPresenterImpl extends BasePresenter<MessageCenterContract.MessageCenterModel, MessageCenterContract.MessageCenterView>
        implements MessageCenterContract.MessageCenterPresenter {

    public MessageCenterPresenterImpl(MessageCenterContract.MessageCenterView view) {
        super(new MessageCenterModelImpl(), view);
    }

    @Override
    public void loadMessageCenter() {
        loadMessageCenterData(true);
        loadMsgNotice();
    }

    /**
     * isShowLoading is passed back to the view in both outcomes, so the view hides the loading
     * view only when this call showed it; a pull-to-refresh passes false and uses the refresh
     * indicator instead.
     */
    @Override
    public void loadMessageCenterData(final boolean isShowLoading) {
        if (isShowLoading && view != null) {
            view.showLoadingView(true);
        }
        subscribe(model.fetchUserMessageCenterInfos(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.getDataSuccess(isShowLoading, (UserMessageCenterInfos) o);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.getDataFailed(isShowLoading, e.getMessage());
                }
            }
        });
    }

    /**
     * The notice shows only when the server answers isShow "1"; a failure shows nothing.
     */
    @Override
    public void loadMsgNotice() {
        subscribe(model.fetchMsgNotice(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    MsgNoticeBean notice = (MsgNoticeBean) o;
                    view.setMsgNoticeIsShow(notice != null && TextUtils.equals("1", notice.getIsShow()));
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * The loading view is shown before the request and hidden again in either callback, so it does
     * not stay up after a reply.
     */
    @Override
    public void clearMessages() {
        if (view != null) {
            view.showLoadingView(true);
        }
        subscribe(model.clearMessages(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.showLoadingView(false);
                    view.clearDataSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showLoadingView(false);
                    // code "1" without data is a success that carries nothing
                    if (e instanceof ResultException && "1".equals(((ResultException) e).getErrCode())) {
                        view.clearDataSuccess();
                    } else {
                        view.setHttpException(e.getMessage());
                    }
                }
            }
        });
    }
}
