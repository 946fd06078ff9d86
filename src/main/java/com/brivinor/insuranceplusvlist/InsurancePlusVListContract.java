/*
 * Declares the three roles of the product list screen. The view shows progress, errors, items and
 * pull mode; the model fetches one page through a callback; the presenter loads, sets or advances
 * the page number.
 */
package com.brivinor.insuranceplusvlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cylevo.callback.BaseCallback;
import com.brivinor.bean.InsurancePlusVList;

import java.util.List;

public class InsurancePlusVListContract {
    public interface View2 {
        void showProgress();

        void hideProgress();

        void setHttpException(String tips);

        void showInsurancePlusVList(List<InsurancePlusVList.InsurancePlusV> items);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode end);
    }

    public interface Model {
        void loadList(int page, BaseCallback callback);
    }

    public interface Presenter {
        void loadData();

        void setPage(int page);

        void loadNextPage();
    }
}
