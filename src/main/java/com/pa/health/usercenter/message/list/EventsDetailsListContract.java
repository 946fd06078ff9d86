/*
 * Declares the message list roles. The presenter's loadMessageList pulls one page of a category
 * through the model's fetchMessageEvents. The view receives either that page, with its index and
 * event id, or a failure message, plus calls that toggle the loading indicator.
 */
package com.pa.health.usercenter.message.list;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.MessageEventInfo;

import io.reactivex.Flowable;

import java.util.List;

public interface EventsDetailsListContract {

    interface EventsDetailsListView<T> extends BaseView {

        /**
         * pageIndex is handed back with the list so the view can tell a first page, which it
         * replaces, from a later one, which it appends.
         */
        void onGetMsgListSuccess(int pageIndex, List<T> list, String eventId);

        void onGetMsgListFiled(String message);

        void showLoadingView(boolean isShow);
    }


    interface EventsDetailsListPresenter extends Presenter {
        void loadMessageList(int msgType, int pageIndex, boolean isShowLoading);
    }

    interface EventsDetailsListModel extends BaseModel {
        Flowable<TopResponse<MessageEventInfo>> fetchMessageEvents(int cateId, int pageIndex);

    }
}
