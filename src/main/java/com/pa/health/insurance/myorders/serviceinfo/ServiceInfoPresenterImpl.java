/*
 * Runs the four service queries for one view and forwards each result or error to it. Every
 * callback checks view for null before use, so once detach has cleared the view, late responses
 * are dropped without error. Progress is shown only while a view is attached.
 */
package com.pa.health.insurance.myorders.serviceinfo;

import android.content.Context;

import com.pa.health.insurance.bean.MedicalServiceInfo;
import com.pa.health.insurance.bean.PolicyServiceInfo;
import com.cylevo.callback.ObjectCallback;

public class ServiceInfoPresenterImpl implements ServiceInfoContract.ServiceInfoPresenter {
    private ServiceInfoContract.ServiceInfoModel model;
    private ServiceInfoContract.ServiceInfoView view;

    public ServiceInfoPresenterImpl(Context context) {
        // The context must implement ServiceInfoView, or this cast throws ClassCastException.
        view = (ServiceInfoContract.ServiceInfoView) context;
        model = new ServiceInfoModelImpl(context);
    }


    public ServiceInfoPresenterImpl(ServiceInfoContract.ServiceInfoView view, Context context) {
        this.view = view;
        model = new ServiceInfoModelImpl(context);
    }


    @Override
    public void requestPolicyService(String phoneNumber, int type) {
        if (view != null) {
            view.showProgress();
        }
        // The callback parses the response as PolicyServiceInfo and sends it to policyServiceRes.
        model.queryPolicyService(phoneNumber, type, new ObjectCallback<PolicyServiceInfo>(PolicyServiceInfo.class) {

            @Override
            public void onData(PolicyServiceInfo policyServiceInfo) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.policyServiceRes(policyServiceInfo);
                }

            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                // Returns true even when the view is gone, so the error still counts as handled
                // after detach.
                return true;
            }
        });
    }


    @Override
    public void requestPolicyServiceDetail(String phoneNumber, int type) {
        if (view != null) {
            view.showProgress();
        }
        // The detail query also parses PolicyServiceInfo and reports through policyServiceRes, so
        // the view gets both policy results through the same callback.
        model.queryPolicyServiceDetail(phoneNumber, type, new ObjectCallback<PolicyServiceInfo>(PolicyServiceInfo.class) {
            @Override
            public void onData(PolicyServiceInfo medicalServiceInfo) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.policyServiceRes(medicalServiceInfo);
                }
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                return true;
            }
        });
    }

    @Override
    public void requestMedicalService(String keyword, String medicalType) {
        if (view != null) {
            view.showProgress();
        }
        // The medical query is parsed as MedicalServiceInfo and delivered to medicalServiceInfo.
        model.queryMedicalService(keyword, medicalType, new ObjectCallback<MedicalServiceInfo>(MedicalServiceInfo.class) {
            @Override
            public void onData(MedicalServiceInfo medicalServiceInfo) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.medicalServiceInfo(medicalServiceInfo);
                }
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                return true;
            }

        });
    }

    @Override
    public void requestCaseManage(String phoneNumber, String serviceID) {
        if (view != null) {
            view.showProgress();
        }
        // Case management uses the same MedicalServiceInfo type but reports through
        // caseManageInfo, keeping it apart from medical results.
        model.queryCaseManage(phoneNumber, serviceID, new ObjectCallback<MedicalServiceInfo>(MedicalServiceInfo.class) {
            @Override
            public void onData(MedicalServiceInfo medicalServiceInfo) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.caseManageInfo(medicalServiceInfo);
                }
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(errorMsg);
                }
                return true;
            }

        });
    }


    @Override
    public void detach() {
        if (model != null) {
            // Cancelling happens before the view is cleared. The model is kept, so requests made
            // after detach still run but reach no view.
            model.cancel();
        }
        if (view != null) {
            view = null;
        }
    }
}
