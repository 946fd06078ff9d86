/*
 * Declares the three roles of the cash-record screen: the view the presenter drives, the presenter
 * that the view's gestures call, and the loader the presenter uses to fetch one page. The
 * presenter numbers pages from 1, and results come back through the callback passed to loadPage.
 */
package com.pa.health.ambassador.cashrecord;

import android.content.Intent;

import com.pa.health.ambassador.bean.CashRecord;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class CashRecordContract {
    public interface CashRecordView {

        void setRecyclerView(List<CashRecord.GetCashInfosBean> cashRecords);

        void refreshRecyclerView();

        void setTotalMoney(String totalMoney);

        void noMore();

        void hasMore();

        void setDefaultLayout(boolean isShow);

        void setEmptyLayout(boolean isShow);

        void onRefreshComplete();

        void showProgress();

        void hideProgress();

        void onFailure(int errorStatus, String message);
    }

    public interface Presenter {
        void initData(Intent intent);

        void refresh();

        void loadMore();
    }

    public interface Loader {
        void loadPage(int pageNumber, BaseCallback callback);
    }

}
