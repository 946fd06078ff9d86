/*
 * Fetches one page of message events for a category through MessageApi.
 */
package com.pa.health.usercenter.message.list;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.MessageApi;
import com.pa.health.usercenter.bean.MessageEventInfo;

import io.reactivex.Flowable;

public class EventsDetailsListModelImpl extends BaseApiClient<MessageApi> implements EventsDetailsListContract.EventsDetailsListModel {
    public EventsDetailsListModelImpl() {
        super(MessageApi.class);
    }

    @Override
    public Flowable<TopResponse<MessageEventInfo>> fetchMessageEvents(int cateId, int pageIndex) {
        // The page size is fixed at 10, and SpecificMessageBaseListActivity treats a page of
        // exactly 10 items as a sign that more pages may follow.
        return mServiceApi.getMessageList(cateId, pageIndex, 10);
    }
}
