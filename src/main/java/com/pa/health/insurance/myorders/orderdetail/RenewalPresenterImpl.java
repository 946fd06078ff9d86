/*
 * Drives the order detail screen's network work. Each load method shows progress on the view and
 * starts one request through a model built in the constructor. On reply it hides progress and
 * passes the parsed bean or the error message to the matching view method. The renewal-plan reply
 * is reshaped before delivery: holder and insurant birthdays are scaled to milliseconds, and every
 * insurant is marked for renewal.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.insurance.bean.AutoRenewalBankAccountBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.ServiceElecContrBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.renewal.service.RenewalServiceContract;
import com.pa.health.insurance.renewal.service.RenewalServiceImpl;
import com.pa.health.insurance.renewal.submit.RenewalSubmitContract;
import com.pa.health.insurance.renewal.submit.SubmitModelImpl;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class RenewalPresenterImpl implements OrderDetailContract.RenewalPresenter {
    private OrderDetailContract.OrderDetailView view;
    private OrderDetailContract.RenewalModel requestModel;
    private RenewalSubmitContract.SubmitModel renewalPlanModel;
    private RenewalServiceContract.RenewalService renewalBankModel;
    private MineService mineService;


    /**
     * Creates all four service objects from the same context; the presenter owns them for its
     * lifetime.
     */
    public RenewalPresenterImpl(OrderDetailContract.OrderDetailView view, Context context) {
        this.view = view;
        requestModel = new RenewalModelImpl(context);
        renewalPlanModel = new SubmitModelImpl(context);
        renewalBankModel = new RenewalServiceImpl(context);
        mineService = new MineServiceImpl(context);
    }

    @Override
    public void loadOrderDetail(String policyId, String policyNo, String subPolicyNo, String orderNo) {
        // There is no null check on view here, so a non-null view is required both now and when
        // the reply arrives.
        view.showProgress();
        requestModel.requestOrderDetail(policyId, policyNo, subPolicyNo,orderNo,new ObjectCallback<OrderDetailInfo>(OrderDetailInfo.class) {
            @Override
            public void onData(OrderDetailInfo bean) throws Exception {
                view.hideProgress();
                view.refreshOderDetailInfo(bean);

            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                // Detail failures use the dedicated setDetailHttpException rather than
                // setHttpException.
                view.setDetailHttpException(msg);
                return true;
            }
        });
    }

    /**
     * Forwards policyNo and policyId to submitRenewalCheck in that order.
     */
    @Override
    public void loadRenewalPlan(String policyNo, String policyId) {
        view.showProgress();
        renewalPlanModel.submitRenewalCheck(policyNo, policyId, new ObjectCallback<StandardGroupRenewalInfo>(StandardGroupRenewalInfo.class) {
            @Override
            public void onData(StandardGroupRenewalInfo response) throws Exception {
                view.hideProgress();
                // A missing reply, a missing renewal list or an empty renewal list ends here with
                // progress hidden but no view update.
                if (response == null || response.getRenewalInfo() == null || response.getRenewalInfo().size() < 1) {
                    return;
                }
                // birthdays arrive in seconds and are converted to milliseconds
                Long birthday = response.getHolder().getHolderBirthday();
                // For example 946684800 becomes 946684800000.
                response.getHolder().setHolderBirthday(birthday * 1000);
                for (Insurant insurant : response.getInsurant()) {
                    // Each insurant gets isRenew 2 and the renewal-insurant flag before its own
                    // birthday is scaled the same way.
                    insurant.setIsRenew(2);
                    insurant.setEjbRenewalInsurant(true);
                    insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);

                }
                // The view receives the policy number and id from the reply, not the arguments
                // passed in.
                view.renewalPlanMultiple(response, response.getPolicyNo(), response.getPolicyId());
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }


    @Override
    public void loadRenewalBankAccount(String policyId) {
        view.showProgress();
        // The single argument is sent as the policy number of the bank-account query.
        requestModel.requestRenewalBankAccount(policyId, new ObjectCallback<AutoRenewalBankAccountBean>(AutoRenewalBankAccountBean.class) {
            @Override
            public void onData(AutoRenewalBankAccountBean bean) throws Exception {
                view.hideProgress();
                view.setRenewalAccountInfo(bean);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });

    }

    @Override
    public void loadServiceElecContr(String policyNo,String policyId) {
        // This method null-checks view at the start and in both replies, so the request still runs
        // without a view but every view call is skipped.
        if(view!=null){
            view.showProgress();
        }
        requestModel.requestServiceElecContr(policyNo,policyId, new ObjectCallback<ServiceElecContrBean>(ServiceElecContrBean.class) {
            @Override
            public void onData(ServiceElecContrBean elecContrBean) throws Exception {
                if(view!=null) {
                    view.hideProgress();
                    view.gotoElecContrPage(elecContrBean);
                }

            }

            @Override
            public boolean handleError(int code, String msg) {
                if(view!=null) {
                    view.hideProgress();
                    // An empty or null message hides progress without showing an error.
                    if (!TextUtils.isEmpty(msg)) {
                        view.setHttpException(msg);
                    }
                }
                // Returns true for every error, as the other handlers here do.
                return true;
            }
        });

    }
}
