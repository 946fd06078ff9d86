/*
 * Abstract base for screens driven by an ApplyPresenterImpl, which onCreate builds from the
 * context. Loading state maps to the base activity's loading view, request errors become toasts,
 * and an EmptyEventBr event finishes the activity. Both result callbacks are empty, so a subclass
 * must override them to use the data.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;

import com.pa.health.comp.service.apply.prelicensing.ApplyContract;
import com.pa.health.comp.service.apply.prelicensing.ApplyPresenterImpl;
import com.pa.health.comp.service.bean.AppointAndDirectPayList;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.util.ToastUtil2;

public abstract class BasePreTypeActivity extends BaseActivity implements ApplyContract.ApplyView {

    /**
     * Null until onCreate runs. Subclasses should use it only after calling super.onCreate.
     */
    protected ApplyContract.ApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApplyPresenterImpl(mContext);
    }

    @Override
    public void showProgress() {
        this.showLoadingView();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingView();
    }

    /**
     * Does nothing here. Subclasses that request this list must override it to receive the result.
     */
    @Override
    public void queryAppointAndDirectPayList(AppointAndDirectPayList appointAndDirectPayList) {
    }

    /**
     * Also empty. A subclass overrides it to receive the pre-authorization types.
     */
    @Override
    public void queryDoctorPreAuthorizationType(PreAuthorizationType preAuthorizationTypes) {
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.with(mContext).show(message);
    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        if (data instanceof EmptyEventBr) {
            this.finish();

        }
    }

}
