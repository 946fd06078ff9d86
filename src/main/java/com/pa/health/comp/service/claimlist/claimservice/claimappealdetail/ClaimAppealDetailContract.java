/*
 * Declares the three roles of the appeal detail screen: the model sends the request with the id
 * and user credentials, the presenter starts a load, and the view receives the result, progress
 * toggles and failures.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import com.pa.health.comp.service.bean.ClaimAppealDetail;
import com.cylevo.callback.BaseCallback;

public class ClaimAppealDetailContract {

    public interface ClaimAppealDetailModel {

        void requestDetail(String appealId, String uid, String token, BaseCallback callback);
    }

    public interface ClaimAppealDetailPresenter {

        void loadDetail(String appealId);

    }

    public interface ClaimAppealDetailView {

        void claimAppealDetail(ClaimAppealDetail item);

        void showProgress();

        void hideProgress();

        void onFailure(int errorCode, String errorMessage);
    }

}
