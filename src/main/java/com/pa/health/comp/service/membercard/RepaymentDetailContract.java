/*
 * Declares the repayment detail screen's roles. The presenter loads one record by its docuno, the
 * model requests it with a callback, and the view shows progress, the loaded detail or an error
 * text.
 */
package com.pa.health.comp.service.membercard;

import com.pa.health.comp.service.bean.RepaymentDetail;
import com.cylevo.callback.BaseCallback;

public class RepaymentDetailContract {
    public interface RepaymentDetailView {

        void showProgress();

        void hideProgress();


        void refreshUI(RepaymentDetail paymentDetails);

        void setHttpException(String error);
    }

    public interface RepaymentDetailPresenter {
        void loadRepaymentDetail(boolean show, String docuno);
    }

    public interface RepaymentDetailModel {

        void requestRepaymentDetail(String docuno, BaseCallback callback);
    }
}
