/*
 * Loads health account opening info through InsuranceCallbackFacade and reports it to the view
 * that the Context itself provides. Progress is shown before the request and hidden on both
 * outcomes. The view then gets either the result or the error text.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.pa.health.insurance.autorenewal.HealthAccountContract.HealthAccountLoader;
import com.pa.health.insurance.autorenewal.HealthAccountContract.HealthAccountView;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.cylevo.callback.ObjectCallback;

public class HealthAccountPresenter implements HealthAccountLoader {
    private Context context;
    private HealthAccountView view;

    /**
     * The context must implement HealthAccountView, or the cast throws ClassCastException. The
     * same context is passed to the facade for the request.
     */
    public HealthAccountPresenter(Context context) {
        this.context = context;
        this.view = (HealthAccountView) context;
    }

    @Override
    public void loadHealthAccountInfo() {
        this.view.showProgress();
        InsuranceCallbackFacade.loadHealthOpenInfo(this.context, new ObjectCallback<HealthQbOpenInfo>(HealthQbOpenInfo.class) {
            @Override
            public void onData(HealthQbOpenInfo healthQbOpenInfo) throws Exception {
                HealthAccountPresenter.this.view.hideProgress();
                HealthAccountPresenter.this.view.setHealthAccountInfo(healthQbOpenInfo);
            }

            // Returns true without calling super, so the view's setHttpException is the only error
            // reporting done here.
            @Override
            public boolean handleError(int statusCode, String err) {
                HealthAccountPresenter.this.view.hideProgress();
                HealthAccountPresenter.this.view.setHttpException(err);
                return true;
            }
        });
    }
}
