/*
 * Connects the service-list view with its model for three requests: load the list, check a
 * certificate, and query surrender. Each request shows progress and then calls the model with an
 * ObjectCallback typed to the response class. On data or on error it hides progress before passing
 * the result or message to the view. requestSurrender is started by the view after a check passes,
 * and its result is handled here by a toast or a navigation.
 */
package com.pa.health.insurance.myorders.epolicyservicelist;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.bean.PolicyServiceListInfo;
import com.pa.health.insurance.refund.bean.CheckCertificateResp;
import com.pa.health.insurance.refund.bean.PolicySurrenderResp;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.ToastUtil2;

public class EpolicyServicePresenterImpl implements EpolicyServiceContract.EpolicyServicePresenter {

    private final EpolicyServiceContract.EpolicyServiceView view;
    private final EpolicyServiceContract.EpolicyServiceModel model;

    private Activity activity;

    public EpolicyServicePresenterImpl(EpolicyServiceContract.EpolicyServiceView view) {
        this.view = view;
        // The view must be an Activity, because it is cast here and also used as the model's
        // Context. Any other view type would throw ClassCastException.
        activity = (Activity) view;
        model = new EpolicyServiceModelImpl(activity);
    }

    /**
     * 获取保单服务list
     */
    @Override
    public void loadServiceList(String policyId, String policyNo) {
        if (view != null) view.showProgress();
        model.queryServiceList(policyId, policyNo, new ObjectCallback<PolicyServiceListInfo>(PolicyServiceListInfo.class) {
            @Override
            public void onData(PolicyServiceListInfo response) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.setEpolicyServiceListSuccess(response);
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                // Returns true for every error, after the view has hidden progress and received
                // the message.
                return true;
            }
        });
    }

    /**
     * 获取保单退保信息
     */
    @Override
    public void requestSurrender(String orderNo) {
        if (view != null) view.showProgress();
        model.querySurrender(orderNo, new ObjectCallback<PolicySurrenderResp>(PolicySurrenderResp.class) {
            @Override
            public void onData(PolicySurrenderResp response) throws Exception {
                if (view == null) return;
                view.hideProgress();
                // A toast appears only when routeType is "1" and isAllowSurrender is "2". Every
                // other combination opens the returned route URI.
                if ("1".equals(response.getRouteType()) && "2".equals(response.getIsAllowSurrender())) {
                    //不能退保
                    ToastUtil2.getInstance().show(response.getNotAllowMessage());
                } else {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(response.getRoute()));
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                return true;
            }
        });
    }

    /**
     * 退保核对
     *
     * @param policyId    policyId
     * @param serviceType serviceType
     */
    @Override
    public void checkCertificate(String policyId, String serviceType) {
        if (view != null) view.showProgress();
        model.checkCertificate(policyId, serviceType, new ObjectCallback<CheckCertificateResp>(CheckCertificateResp.class) {
            @Override
            public void onData(CheckCertificateResp response) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    // A null response only hides progress, so the screen stays unchanged.
                    if (response != null)
                        view.onCheckCertifySuccess(response);
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                // Errors are handled like in the other two requests: hide progress, pass the
                // message, return true.
                return true;
            }
        });
    }
}
