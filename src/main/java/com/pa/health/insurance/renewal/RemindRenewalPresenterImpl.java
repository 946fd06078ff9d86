/*
 * Connects the reminder view to the policy detail model: each load method shows the loading view
 * and subscribes to one model request. On success it either forwards the result or first reshapes
 * it. On failure it hides the loading view and forwards the error message. Order detail failures
 * go to getPolicyDetailFails, which shows an error page with reload. The three renewal requests
 * report failures through setHttpException, which only shows a toast. Each request runs on its
 * own, and the view decides which renewal request to make from the loaded order.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;

public class RemindRenewalPresenterImpl
        extends BasePresenter<PolicyDetailContract.PolicyDetailModel, PolicyDetailContract.PolicyDetailView>
        implements PolicyDetailContract.PolicyDetailPresenter {

    public RemindRenewalPresenterImpl(PolicyDetailContract.PolicyDetailView rootView) {
        super(new PolicyDetailModelImpl(), rootView);
    }

    @Override
    public void loadOrderDetail(String policyNo, String policyId, String subPolicyNo, String orderNo) {
        view.showLoadingView();
        subscribe(model.queryOrderDetail(policyNo, policyId, subPolicyNo, orderNo), new BaseObserver<OrderDetailInfo>() {
            @Override
            public void onSuccess(OrderDetailInfo info) {
                // On success the view is updated before the loading view is hidden; on failure the
                // order is reversed.
                onOrderDetailLoaded(info);
            }

            public void onOrderDetailLoaded(OrderDetailInfo value) {
                view.getPolicyDetailSuccess(value);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.getPolicyDetailFails(throwable.getMessage());
            }
        });
    }

    @Override
    public void loadGroupRenewalInfo(String policyNo, String policyId) {
        view.showLoadingView();
        subscribe(model.queryGroupRenewalInfo(policyNo, policyId), new BaseObserver<StandardGroupRenewalInfo>() {
            @Override
            public void onSuccess(StandardGroupRenewalInfo info) {
                onGroupRenewalLoaded(info);
            }

            public void onGroupRenewalLoaded(StandardGroupRenewalInfo info) {
                view.hideLoadingView();
                // A null response or an empty renewal list only hides the loading view, so the
                // user gets no navigation and no message.
                if (info == null || info.getRenewalInfo() == null || info.getRenewalInfo().size() == 0) {
                    //没有可续保产品
                    return;
                }
                // Both birthdays are multiplied by 1000 once per response, so a value of 1000000
                // becomes 1000000000 before the view sees it.
                Long holderBirthday = info.getHolder().getHolderBirthday();
                info.getHolder().setHolderBirthday(holderBirthday * 1000);
                // Every insurant is marked with renew state 2 and the renewal flag before the data
                // is handed to the group renewal page.
                for (Insurant insurant : info.getInsurant()) {
                    insurant.setIsRenew(2);
                    insurant.setEjbRenewalInsurant(true);
                    insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);
                }
                //展示可续保产品
                view.renewalPlanMultiple(info, policyNo, policyId);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(throwable.getMessage());
            }
        });
    }

    @Override
    public void loadStandardRenewalInfo(String policyNo, String policyId) {
        view.showLoadingView();
        subscribe(model.queryStandardRenewalInfo(policyNo, policyId), new BaseObserver<StandardRenewalInfo>() {
            @Override
            public void onSuccess(StandardRenewalInfo info) {
                onStandardRenewalLoaded(info);
            }

            public void onStandardRenewalLoaded(StandardRenewalInfo value) {
                view.hideLoadingView();
                // A response without insurants is dropped silently after the loading view is
                // hidden.
                if (value == null || value.getInsurant() == null) {
                    return;
                }
                view.standardRenewal(value, policyNo, policyId);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(throwable.getMessage());
            }
        });
    }

    @Override
    public void loadRenewalUrl(String policyNo, String policyId) {
        view.showLoadingView();
        subscribe(model.queryRenewalUrl(policyNo, policyId), new BaseObserver<RenewalJumpToH5Bean>() {
            @Override
            public void onSuccess(RenewalJumpToH5Bean bean) {
                onRenewalUrlLoaded(bean);
            }

            public void onRenewalUrlLoaded(RenewalJumpToH5Bean bean) {
                view.hideLoadingView();
                // The bean is forwarded even when null; the view's callback returns early in that
                // case.
                view.queryRenewalUrlSuccessfully(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(throwable.getMessage());
            }
        });
    }
}
