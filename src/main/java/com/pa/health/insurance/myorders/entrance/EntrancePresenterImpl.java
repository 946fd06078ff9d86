/*
 * Runs the entrance lookup for a view. Each request shows progress, then hides it on success or
 * failure before passing on either the parsed EntranceToDoctor or the error message.
 */
package com.pa.health.insurance.myorders.entrance;

import android.content.Context;

import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.cylevo.callback.ObjectCallback;

public class EntrancePresenterImpl implements EntranceContract.EntrancePresenter {
    private EntranceContract.EntranceModel model;
    private EntranceContract.EntranceView view;

    /**
     * The context itself must implement EntranceView. Otherwise this cast throws
     * ClassCastException.
     */
    public EntrancePresenterImpl(Context context) {
        view = (EntranceContract.EntranceView) context;
        model = new EntranceModelImpl(context);
    }


    public EntrancePresenterImpl(EntranceContract.EntranceView view, Context context) {
        this.view = view;
        model = new EntranceModelImpl(context);
    }


    @Override
    public void requestEntranceToDoctor(String keyword, String medicalType) {
        view.showProgress();
        // ObjectCallback is given EntranceToDoctor.class so that onData receives that type. view
        // is used without a null check, so it must stay valid until the callback fires.
        model.queryEntranceToDoctor(keyword, medicalType, new ObjectCallback<EntranceToDoctor>(EntranceToDoctor.class) {
            @Override
            public void onData(EntranceToDoctor entranceToDoctor) throws Exception {
                view.hideProgress();
                view.entranceToDoctor(entranceToDoctor);
            }

            @Override
            public boolean handleError(int code, String errorMsg) {
                view.hideProgress();
                view.setHttpException(errorMsg);
                // Returns true after hiding progress and reporting the message.
                return true;
            }
        });
    }
}
