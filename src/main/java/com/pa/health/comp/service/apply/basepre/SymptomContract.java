/*
 * Declares the model, presenter and view interfaces for the symptom picker: SymptomModelImpl
 * fetches by pre-authorization type, SymptomPresenterImpl drives the request, and SymptomActivity
 * receives the list or the error message.
 */
package com.pa.health.comp.service.apply.basepre;

import com.pa.health.comp.service.bean.SelfRecountList;
import com.cylevo.callback.BaseCallback;

public class SymptomContract {

    public interface SymptomModel {
        void fetchSymptoms(String preAuthorizationType, BaseCallback callback);
    }

    public interface SymptomPresenter {
        void loadSymptoms(String preAuthorizationType);
    }

    public interface SymptomView {
        void querySelfRecountList(SelfRecountList selfRecountList);

        void setHttpException(String msg);

        void showProgress();

        void hideProgress();
    }
}
