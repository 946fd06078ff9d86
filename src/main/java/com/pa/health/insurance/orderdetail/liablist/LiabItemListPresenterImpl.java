/*
 * Runs one liability list load. It shows progress and sends the request through the model. On
 * either a result or an error it hides progress, then hands the view either the list or the error
 * message.
 */
package com.pa.health.insurance.orderdetail.liablist;

import android.content.Context;

import com.pa.health.insurance.bean.LiabItemList;
import com.cylevo.callback.ObjectCallback;

public class LiabItemListPresenterImpl implements LiabItemListContract.LiabItemListPresenter {

    private LiabItemListContract.LiabItemListView view;
    private LiabItemListContract.LiabItemListModel model;

    public LiabItemListPresenterImpl(Context context) {
        // The context must also implement LiabItemListView, or this cast throws
        // ClassCastException. The same context builds the model's API client.
        view = (LiabItemListContract.LiabItemListView) context;
        model = new LiabItemListModelImpl(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadLiabItemList(final String subPolicyNo, final String customerNo, final int groupFlag) {
        this.view.showProgress();
        model.requestLiabItemList(subPolicyNo, customerNo, groupFlag, new ObjectCallback<LiabItemList>(LiabItemList.class) {

            // hideProgress comes first so the root view is visible before refreshUI fills the
            // list. A null result is passed on for the view to log and ignore.
            @Override
            public void onData(LiabItemList data) throws Exception {
                view.hideProgress();
                view.refreshUI(data);
            }

            @Override
            public boolean handleError(int code, String message) {
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }
        });
    }

}
