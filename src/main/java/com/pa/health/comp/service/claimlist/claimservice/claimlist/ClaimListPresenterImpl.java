/*
 * Connects ClaimListView to ClaimListModelImpl. loadClaimList asks the model for the list, and its
 * callback forwards either the parsed ClaimServiceAppealResponse or the error message to the view.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import android.content.Context;

import com.pa.health.comp.service.bean.ClaimServiceAppealResponse;
import com.cylevo.callback.ObjectCallback;

public class ClaimListPresenterImpl implements ClaimListContract.ClaimListPresenter {

    private ClaimListContract.ClaimListView view;

    private ClaimListContract.ClaimListModel2 model;

    public ClaimListPresenterImpl(ClaimListContract.ClaimListView view,Context context) {
        this.view = view;
        // The model is always created here from the context; the caller does not supply it.
        this.model = new ClaimListModelImpl(context);
    }
    @Override
    public void loadClaimList(String docuno) {
        // The callback is built with ClaimServiceAppealResponse.class so that onData receives that
        // type.
        model.requestClaimList(docuno,new ObjectCallback<ClaimServiceAppealResponse>(ClaimServiceAppealResponse.class) {
            @Override
            public void onData(ClaimServiceAppealResponse response) throws Exception {
                view.showClaimList(response);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.showError(msg);
                return true;
            }
        });
    }
}
