/*
 * Declares the three roles of the earnings list screen: the view the presenter drives, the data
 * source that sends requests, and the presenter that tracks the page. Type and page are ints in
 * the presenter and become decimal strings at the data source.
 */
package com.pa.health.ambassador.enrningsdetails;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.bean.UserPrizeListVersionTwo;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class EarningsDetailsContract {

    public interface EarningsDetailsView {
        void showLoading3();

        void hideLoading3();

        void showError(int errorCode, String errorMessage);

        void showList(List<UserPrizeListVersionTwo.ContentBean> dataList);

        void setMode(PullToRefreshBase.Mode mode);
    }

    public interface EarningsDataSource {
        /**
         * Example call: type 3 and page 2 arrive as recType "3" and pageNo "2".
         */
        void requestEarningsDetails(String recType,String pageNo,BaseCallback callback);
    }

    public interface EarningsDetailsPresenter {
        void loadData(int type, boolean isShowLayout);

        void loadMore(int type);

        void setPageNumber(int page);
    }
}
