/*
 * Declares the four interfaces behind the paged service record list: a view the presenter drives,
 * the presenter's API, a remote source that fetches one page, and a string callback through which
 * the remote source hands each result back to the presenter.
 */
package com.pa.health.comp.service.record.appointment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.comp.service.bean.ServiceInfo;

import java.util.List;

/**
 * Contracts for the service record list.
 */
public class AppointmentContract2 {

    public interface ServiceListView {

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);

        void onSyncServiceListSuccess(List<ServiceInfo> serviceInfoList);

        void showProgress();

        void hideProgress();

        void setHttpException(String exceptionMsg);
    }

    public interface ServiceListPresenterApi {

        void syncServiceList(int type, int appScene, String bizNo,
                             boolean isShowLoadingView);

        void loadNextPage(int type, int appScene, String bizNo);

        void setPageNo(int pageNo);

        boolean canLoadMore(int serviceInfoListSize);
    }

    public interface ServiceListRemoteApi {

        /**
         * pageNo is the page to request; the result arrives later through the callback, not as a
         * return value.
         */
        void fetchServiceList(int pageNo, int type, int appScene, String bizNo,
                              ResultCallback2 resultCallback);
    }

    public interface ResultCallback2 {

        void onSuccess(String response);

        void onError(String errorMsg);
    }
}
