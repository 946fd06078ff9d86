/*
 * Acts both as the view for the insurance guide presenter and as the controller a screen drives.
 * The expected order is initPresenter, then requestGuide, whose result is stored and flags whether
 * a popup should appear, then showGuideDialog, and finally destroy when the screen goes away. The
 * dialog is built lazily from the stored guide's detail. Its button callbacks open the detail's
 * router URI, report through FinishDetailsListener and record click events.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.bean.InsuranceGuideBean;
import com.pa.health.comp.service.bean.InsuranceGuideDetail;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;

public class InsuranceGuideControllerImpl implements ClaimsInsuranceGuideContract.ClaimsInsuranceGuideView, InsuranceGuideController {

    private Activity activity;
    private ClaimsInsuranceGuideContract.ClaimsInsuranceGuidePresenter presenter;
    /**
     * Set only when a guide with a recommendConfigVo arrives; it keeps its last value if a later
     * response is null or lacks that detail.
     */
    private boolean isPopupShown = false;
    private InsuranceGuideBean guide;
    private InsuranceGuideDialog dialog;
    /**
     * The detail the current dialog was built from, compared by reference to decide whether to
     * rebuild the dialog.
     */
    private InsuranceGuideDetail dialogDetail;
    private FinishDetailsListener finishListener;


    public InsuranceGuideControllerImpl(Activity activity, FinishDetailsListener finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
    }

    @Override
    public void showInsuranceGuide(InsuranceGuideBean insuranceGuide) {
        // Drops the result when the activity is no longer alive, so nothing is stored after the
        // screen has gone.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (insuranceGuide == null || insuranceGuide.recommendConfigVo == null) {
            return;
        }
        this.guide = insuranceGuide;
        // Only the exact string "Y" enables the popup; null, "N" or "y" leave it off.
        isPopupShown = TextUtils.equals(insuranceGuide.isShowPopup, "Y");
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void requestGuide(String claimNo, String productId) {
        // Does nothing until initPresenter has been called.
        if (presenter != null) {
            presenter.requestInsuranceGuide(claimNo, productId);
        }
    }

    @Override
    public boolean isPopupShown() {
        return isPopupShown;
    }

    @Override
    public void showGuideDialog() {
        if (guide == null || !isPopupShown) {
            return;
        }
        InsuranceGuideDetail detail = guide.recommendConfigVo;
        if (detail == null) {
            return;
        }
        // 曝光
        SensorsClaimTracker.trackEventWithTwoProperties("claims_recommend_insurance_view", "image", detail.pictureUrl, "ins_id", detail.productId);

        // The dialog is built from the current guide's detail and rebuilt when a guide with a
        // different detail arrives. The exposure event above fires on every call.
        if (dialog == null || dialogDetail != detail) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialogDetail = detail;
            dialog = new InsuranceGuideDialog(activity, detail, new InsuranceGuideDialog.InsuranceGuideDialogListener() {
                @Override
                public void onConfirmClick() {
                    // With an empty router, the confirm button neither navigates, dismisses nor
                    // notifies the listener; only the click event below is recorded.
                    if (!TextUtils.isEmpty(detail.router)) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(detail.router));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (finishListener != null) {
                            finishListener.onFinishDetailsClick();
                        }
                    }
                    trackButtonClick(detail.confirmButtName, detail.router);
                }

                @Override
                public void onCancelClick() {
                    // The dialog dismisses itself after this callback returns, so no dismiss is
                    // needed here.
                    if (finishListener != null) {
                        finishListener.onFinishDetailsClick();
                    }
                    trackButtonClick(detail.cancleButtName, "");
                }
            });
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ClaimsInsuranceGuidePresenterImpl(this);
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (dialog != null) {
            // Clearing the reference makes a later showGuideDialog build a new dialog.
            dialog.dismiss();
            dialog = null;
        }
    }

    public void trackButtonClick(String buttonName, String router) {
        SensorsClaimTracker.trackEventWithTwoProperties("claims_recommend_insurance_click", "button_name", buttonName, "router_url", router);
    }

    public interface FinishDetailsListener {
        void onFinishDetailsClick();
    }
}
