/*
 * Runs list-level insurant requests for an activity that is both the Context and the view. Each
 * public method shows progress, calls one RecognizeeModel method with a callback, and on success
 * either refreshes the whole list, removes one row or hands back a check result. Every error path
 * hides progress and passes the code and message to view.onFailure; the two list-refreshing paths
 * also show the empty layout on error. Despite their callback-like names, onSuccess,
 * onSuccessWithMessage, onError and onDeleteSuccess each start a request.
 */
package com.pa.health.insurance.recognizee.presenter;

import android.content.Context;

import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.contract.InsurantOperationContract;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.InsurantInfoList;
import com.pa.health.insurance.recognizee.presenter2.RecognizeeModel;
import com.cylevo.callback.ActionCallback;
import com.cylevo.callback.ObjectCallback;

public class InsurantListPresenter implements InsurantOperationContract.InsurantOperationPresenter {
    private InsurantOperationContract.InsurantOperationModel model;

    private InsurantOperationContract.InsurantOperationView view;

    /**
     * The context is cast to the view, so it must implement InsurantOperationView or construction
     * throws ClassCastException. The same context is given to the model.
     */
    public InsurantListPresenter(Context context) {
        this.view = (InsurantOperationContract.InsurantOperationView) context;
        this.model = new RecognizeeModel(context);

    }

    @Override
    public void onSuccess(String token) {
        view.showProgress();
        model.addInsurant(token, new ObjectCallback<InsurantInfoList>(InsurantInfoList.class) {
            @Override
            public void onData(InsurantInfoList data) throws Exception {
                // A null response, null content or an empty list all show the empty layout instead
                // of refreshing. Progress is hidden after either branch.
                if (data == null || data.getContent() == null || data.getContent().size() == 0) {
                    view.showEmptyLayout();
                } else {
                    view.hideEmptyLayout();
                    // seconds to milliseconds
                    for (Insurant insurant : data.getContent()) {
                        // Seconds to milliseconds, e.g. 946684800 becomes 946684800000. Null
                        // birthdays stay null.
                        if (insurant.getInsurantBirthday() != null) {
                            insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);
                        }
                    }
                    view.refreshListView(data.getContent());
                }
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.showEmptyLayout();
                view.hideProgress();
                view.onFailure(errorCode, errorMsg);
                // Returns true on every error, once the view has been told.
                return true;
            }
        });
    }

    @Override
    public void onSuccessWithMessage(String token, String message) {
        view.showProgress();
        model.updateInsurant(token, message, new ObjectCallback<InsurantInfoList>(InsurantInfoList.class) {
            @Override
            public void onData(InsurantInfoList data) throws Exception {
                if (data == null || data.getContent() == null || data.getContent().size() == 0) {
                    view.showEmptyLayout();
                } else {
                    view.hideEmptyLayout();
                    // Applies the same seconds-to-milliseconds scaling as the add path, so both
                    // refreshed lists reach the view in one unit.
                    for (Insurant insurant : data.getContent()) {
                        if (insurant.getInsurantBirthday()!=null) {
                            insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000);
                        }
                    }
                    view.refreshListView(data.getContent());
                }
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.showEmptyLayout();
                view.hideProgress();
                view.onFailure(errorCode, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void onError(final int pos, String id) {
        view.showProgress();
        model.deleteInsurant(id, new ActionCallback() {

            @Override
            public void onSuccess() throws Exception {
                view.removeInsurant(pos);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onFailure(errorCode, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void onDeleteSuccess(String productId, String insurantId) {
        view.showProgress();
        model.deleteInsurantById(productId, insurantId, new ObjectCallback<InsurantInfoCheckBean>(InsurantInfoCheckBean.class) {
            @Override
            public void onData(InsurantInfoCheckBean data) throws Exception {
                view.insurantInfoCheck(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onFailure(errorCode, errorMsg);
                return true;
            }
        });
    }

}
