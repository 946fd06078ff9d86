/*
 * Runs one load cycle: loadDetail shows progress and asks the model for the detail of the given
 * number. On either outcome it hides progress first, then hands the view the parsed
 * PreAuthorizationDetail or the error message. It builds its own model from the context and holds
 * the view for its whole life.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import android.content.Context;

import com.pa.health.comp.service.bean.PreAuthorizationDetail;
import com.cylevo.callback.ObjectCallback;

public class PrelicensingDetailPresenterImpl implements PrelicensingDetailContract.PrelicensingDetailPresenter {

    private PrelicensingDetailContract.PrelicensingDetailView view;
    private PrelicensingDetailContract.PrelicensingDetailModel model;

    public PrelicensingDetailPresenterImpl(PrelicensingDetailContract.PrelicensingDetailView view, Context context) {
        this.view = view;
        this.model = new PrelicensingDetailModelImpl(context);
    }

    @Override
    public void loadDetail(String authNumb) {
        view.showProgress();
        // The callback is typed with PreAuthorizationDetail.class so that onData receives the
        // response as that type.
        model.requestDetail(authNumb, new ObjectCallback<PreAuthorizationDetail>
                (PreAuthorizationDetail.class) {

            @Override
            public void onData(PreAuthorizationDetail preAuthorizationDetail) throws Exception {
                // Progress is hidden before the view is updated, in both paths, so a failure while
                // rendering leaves no loading view behind.
                view.hideProgress();
                view.refreshPrelicensingInfo(preAuthorizationDetail);
            }

            @Override
            public boolean handleError(int errCode, String errMsg) {
                view.hideProgress();
                view.setHttpException(errMsg);
                return true;
            }
        });
    }
}
