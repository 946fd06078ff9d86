/*
 * Loads one page of a message list. It shows the view's loading indicator when asked, subscribes
 * to the model's fetch for the given category and page, and on either outcome hides the indicator
 * again only if it had shown it. It then passes the page or the error message to the view. The
 * view may be gone when the response arrives, so each view call here sits behind a null check.
 */
package com.pa.health.usercenter.message.list;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.usercenter.bean.MessageEventInfo;
import com.pa.health.usercenter.bean.MessageInfo;

import java.util.List;

public class EventsDetailsListPresenterImpl extends BasePresenter<EventsDetailsListContract.EventsDetailsListModel, EventsDetailsListContract.EventsDetailsListView<MessageInfo>>
        implements EventsDetailsListContract.EventsDetailsListPresenter {

    public EventsDetailsListPresenterImpl(EventsDetailsListContract.EventsDetailsListView<MessageInfo> eventsDetailsListView) {
        // The presenter creates its own model, and the view is the activity that constructed it.
        super(new EventsDetailsListModelImpl(), eventsDetailsListView);
    }

    @Override
    public void loadMessageList(int msgCategory, int pageIndex, boolean isShowLoading) {
        if (isShowLoading && view != null) {
            view.showLoadingView(true);
        }
        subscribe(model.fetchMessageEvents(msgCategory, pageIndex), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The BaseObserver is untyped, so the payload is cast to MessageEventInfo, and any
                // other payload type throws ClassCastException here.
                handleEvents(((MessageEventInfo) o));
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    if (isShowLoading) {
                        view.showLoadingView(false);
                    }
                    view.onGetMsgListFiled(throwable.getMessage());
                }
            }

            private void handleEvents(MessageEventInfo messageEventInfo) {
                if (view != null) {
                    if (isShowLoading) {
                        view.showLoadingView(false);
                    }
                    List<MessageInfo> msgList = messageEventInfo.getMsgList();
                    // The requested pageIndex is captured from the outer call, so the view learns
                    // which page this response answers even if its own counter has moved.
                    view.onGetMsgListSuccess(pageIndex, msgList, messageEventInfo.getEventId());
                }

            }
        });
    }
}
