/*
 * Loads symptoms for the context that created it: loadSymptoms shows progress, asks
 * SymptomModelImpl to fetch by type, and passes the parsed SelfRecountList or the error message
 * back.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.pa.health.comp.service.bean.SelfRecountList;
import com.cylevo.callback.ObjectCallback;

public class SymptomPresenterImpl implements SymptomContract.SymptomPresenter {

    private SymptomContract.SymptomView view;
    private SymptomContract.SymptomModel model;

    public SymptomPresenterImpl(Context context) {
        // The context must implement SymptomView or this cast throws.
        this.view = (SymptomContract.SymptomView) context;
        this.model = new SymptomModelImpl(context);
    }

    @Override
    public void loadSymptoms(String preAuthorizationType) {
        view.showProgress();
        model.fetchSymptoms(preAuthorizationType, new ObjectCallback<SelfRecountList>(SelfRecountList.class) {

            @Override
            public void onData(SelfRecountList bean) throws Exception {
                // Unlike the error path, progress is hidden before the list is delivered.
                view.hideProgress();
                view.querySelfRecountList(bean);
            }

            @Override
            public boolean handleError(int errorCode, String msg) {
                view.setHttpException(msg);
                view.hideProgress();
                return true;
            }
        });
    }
}
