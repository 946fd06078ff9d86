/*
 * Declares the three roles of the liability list screen. The view shows progress, errors and the
 * item list; the model sends the request with a callback; the presenter links them for one load.
 */
package com.pa.health.insurance.orderdetail.liablist;

import com.pa.health.insurance.bean.LiabItemList;
import com.cylevo.callback.BaseCallback;

public class LiabItemListContract {

    public interface LiabItemListView {
        void showProgress();

        void hideProgress();

        void setHttpException(String exception);

        void refreshUI(LiabItemList liabItemList);
    }

    public interface LiabItemListModel {
        void requestLiabItemList(String subPolicyNo, String customerNo, int groupFlag, BaseCallback callback);
    }

    public interface LiabItemListPresenter {
        void loadLiabItemList(String subPolicyNo, String customerNo, int groupFlag);
    }
}
