/*
 * Groups the PDF email feature's contracts: a mailer that calls the backend, a view that the
 * activity implements, and a presenter that the activity calls from its button and dialog.
 */
package com.pa.health.lib.pdf;

import com.cylevo.callback.BaseCallback;

public class PdfContract {

    public interface PolicyMailer {

        /**
         * 发送电子保函
         */
        void sendPolicyEmail(BaseCallback callback);

        /**
         * 发送电子保单
         */
        void sendElecPolicyEmail(String orderNo, String email, BaseCallback callback);

        /**
         * 发送保司保函
         */
        void sendPolicyProofEmail(String policyNo, String subpolicyNo, String email, BaseCallback callback);

        /**
         * 发送订单保函
         */
        void sendOrderProofEmail(String policyNo, String subpolicyNo, String email, String orderNo, BaseCallback callback);
    }


    /**
     * Implemented by CustomPdfActivity: progress display, prefilling the email dialog, success
     * toasts and error messages.
     */
    public interface PdfView {
        void showProgress();

        void hideProgress();

        void queryEmailByUserId(String email);

        void sendPolicyProofByEmailSuccess();

        void sendElecPolicyByEmailSuccess();

        void setHttpException(String message);
    }

    /**
     * Called by CustomPdfActivity: sendPolicyByEmail from the button, the other three from the
     * dialog once the email passes validation.
     */
    public interface PolicyEmailPresenter {
        void sendPolicyByEmail();

        void sendElecPolicy(String orderNo, String email);

        void sendPolicyProof(String policyNo, String subPolicyNo, String email);

        void sendOrderProof(String policyNo, String subPolicyNo, String email, String orderNo);
    }

}
