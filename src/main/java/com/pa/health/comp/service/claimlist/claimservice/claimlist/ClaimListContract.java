/*
 * Groups the three roles of the claim-appeal list. The presenter takes a document number to load,
 * the model sends the request and reports through a BaseCallback, and the view receives either the
 * response or an error message.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import com.pa.health.comp.service.bean.ClaimServiceAppealResponse;
import com.cylevo.callback.BaseCallback;

public class ClaimListContract {

    public interface ClaimListPresenter {
        void loadClaimList(String docuno);
    }

    public interface ClaimListView {
        void showClaimList(ClaimServiceAppealResponse response);

        void showError(String msg);
    }

    public interface ClaimListModel2 {
        void requestClaimList(String docuno, BaseCallback t);
    }


}
