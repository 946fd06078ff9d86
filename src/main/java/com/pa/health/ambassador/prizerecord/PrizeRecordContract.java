/*
 * Declares the MVP contract for the prize record screen. The view hosts the list and toggles the
 * default, empty and progress panels and the pull modes. The presenter starts, refreshes and
 * pages. The model fetches one page through a BaseCallback.
 */
package com.pa.health.ambassador.prizerecord;

import com.pa.health.ambassador.bean.PrizeRecord;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class PrizeRecordContract {
    public interface PrizeRecordView {

        void setRecyclerView(List<PrizeRecord.PrizeRecordInfosBean> records);

        void refreshRecyclerView();

        void noMore();

        void hasMore();

        void setDefaultLayout(boolean isShow);

        void setEmptyLayout(boolean isShow);

        void onRefreshComplete();

        void showProgress();

        void hideProgress();

        void onFailure(int errorCode, String errorDesc);
    }

    public interface PrizeRecordPresenter {

        void start();

        void refresh();

        void loadMore();
    }

    public interface PrizeRecordModel {
        void requestRecords(int page, BaseCallback callback);
    }
}
