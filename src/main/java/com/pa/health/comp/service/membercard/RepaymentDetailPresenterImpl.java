/*
 * Loads one repayment detail for the detail view. It may show progress, then asks the model for
 * the record by docuno. On data it hides progress and refreshes the view. On error it hides
 * progress and passes the error header on. View and model are fixed at construction, and a model
 * is built from the context.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.pa.health.comp.service.bean.RepaymentDetail;
import com.cylevo.callback.ObjectCallback;

public class RepaymentDetailPresenterImpl implements RepaymentDetailContract.RepaymentDetailPresenter {

    private RepaymentDetailContract.RepaymentDetailView view;
    private RepaymentDetailContract.RepaymentDetailModel model;

    public RepaymentDetailPresenterImpl(RepaymentDetailContract.RepaymentDetailView view, Context context) {
        this.view = view;
        this.model = new RepaymentDetailModelImpl(context);
    }

    @Override
    public void loadRepaymentDetail(boolean show, String docuno) {
        // hideProgress runs on both outcomes even when show was false, so the view must accept a
        // hide without a prior show.
        if (show) {
            view.showProgress();
        }
        model.requestRepaymentDetail(docuno, new ObjectCallback<RepaymentDetail>(RepaymentDetail.class) {
            @Override
            public void onData(RepaymentDetail repaymentDetail) throws Exception {
                view.hideProgress();
                view.refreshUI(repaymentDetail);
            }

            @Override
            public boolean handleError(int code, String apiHeader) {
                view.hideProgress();
                view.setHttpException(apiHeader);
                return true;
            }
        });
    }
}
