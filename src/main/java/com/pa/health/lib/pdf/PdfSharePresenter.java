/*
 * Runs the PDF e-mail actions for a PdfContract.PdfView. Each public method shows progress on the
 * view, then hands its arguments to a PolicyMailerImpl built from the given Context. The callback
 * hides progress and passes either the result or the error message back to the view. The view and
 * the model are set once in the constructor and shared by every request. The view may be null, and
 * every step checks for that.
 */
package com.pa.health.lib.pdf;

import android.content.Context;

import com.pa.health.lib.pdf.bean.PdfEmailBean;
import com.cylevo.callback.ObjectCallback;

import org.json.JSONObject;

/**
 * 分享pdf
 */
public class PdfSharePresenter implements PdfContract.PolicyEmailPresenter {

    /**
     * Receives the progress, result and error calls. It is never reassigned after construction, so
     * the null checks only matter when the presenter was built with a null view.
     */
    private PdfContract.PdfView view;

    /**
     * Performs the network requests and is always a PolicyMailerImpl created from the
     * constructor's Context.
     */
    private PdfContract.PolicyMailer model;

    public PdfSharePresenter(PdfContract.PdfView view, Context context) {
        this.view = view;
        model = new PolicyMailerImpl(context);
    }

    @Override
    public void sendPolicyByEmail() {
        if (view != null)
            view.showProgress();
        // Despite its name, this method sends no mail: it asks the model for a PdfEmailBean and
        // passes the e-mail address it carries to the view.
        model.sendPolicyEmail(new ObjectCallback<PdfEmailBean>(PdfEmailBean.class) {

            @Override
            public void onData(PdfEmailBean pdfEmailBean) throws Exception {
                if (view != null){
                    view.hideProgress();
                    // A null bean or null address is passed on as "", so queryEmailByUserId always
                    // receives a non-null string.
                    if (pdfEmailBean != null && pdfEmailBean.getEmail() != null)
                        view.queryEmailByUserId(pdfEmailBean.getEmail());
                    else
                        view.queryEmailByUserId("");
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                // Hides progress before showing the message, so the spinner started before the
                // request does not stay up after a failure; every handleError here returns true
                // after this.
                if (view != null){
                    view.hideProgress();
                    view.setHttpException(errorMessage);
                }
                return true;
            }
        });
    }

    @Override
    public void sendOrderProof(String orderNo, String invoiceTitle, String desEmail, String type) {
        if (view != null) {
            view.showProgress();
        }
        // The arguments go to the model unchanged. The JSONObject response is never read, because
        // only the fact of success reaches the view.
        model.sendOrderProofEmail(orderNo, invoiceTitle, desEmail, type, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jsonObject) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.sendPolicyProofByEmailSuccess();
                }

            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMessage);
                }
                return true;
            }
        });
    }

    @Override
    public void sendPolicyProof(String orderNo, String desEmail, String type) {
        if (view != null) {
            view.showProgress();
        }
        // Same flow as sendOrderProof, without an invoice title, and with its own success callback
        // on the view.
        model.sendPolicyProofEmail(orderNo, desEmail, type, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jsonObject) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.sendElecPolicyByEmailSuccess();
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMessage);
                }
                return true;
            }
        });
    }

    @Override
    public void sendElecPolicy(String orderNo, String desEmail) {
        if (view != null)
            view.showProgress();
        // Same flow as the proof requests, but takes only an order number and a destination
        // address.
        model.sendElecPolicyEmail(orderNo, desEmail, new ObjectCallback<JSONObject>(JSONObject.class) {

            @Override
            public void onData(JSONObject jsonObject) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.sendElecPolicyByEmailSuccess();
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMessage);
                }
                return true;
            }
        });
    }
}
