/*
 * Fetches group renewal plan data for a view and passes the outcome back to it. The constructor
 * uses the context both as the RenewalView to update and as the source for a RenewalPresenter that
 * submits requests. onError starts a request with progress shown, then either hands a non-empty
 * result to renewalPlanSuccess or shows the error message. Events relayed through
 * onEventMainThread can close the view.
 */
package com.pa.health.tabproductlist.renewal.standard.GroupEJB;

import android.content.Context;

import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.renewal.plan.RenewalContract;
import com.pa.health.insurance.renewal.plan.RenewalPresenter;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.event.EnabledEvent;

public class GroupRenewalPlanPresenter implements RenewalContract.RenewalListener {

    private RenewalContract.RenewalView view;
    private RenewalContract.RenewalSubmitter submitter;

    public GroupRenewalPlanPresenter(Context context) {
        // The context must implement RenewalContract.RenewalView, otherwise this cast throws
        // ClassCastException.
        view = (RenewalContract.RenewalView) context;
        submitter = new RenewalPresenter(context);
    }

    @Override
    public void onError(String policyNo, String policyId) {
        view.showProgress();
        submitter.submit(policyNo, policyId, new ObjectCallback<StandardGroupRenewalInfo>(StandardGroupRenewalInfo.class) {
            @Override
            public void onData(StandardGroupRenewalInfo info) throws Exception {
                view.hideProgress();
                // A reply with no renewal entries is dropped silently after progress is hidden, so
                // the page stays as it was.
                if (info == null || info.getRenewalInfo() == null || info
                        .getRenewalInfo().size() < 1) {
                    return;
                }
                view.renewalPlanSuccess(info);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.onFailure(msg);
                return true;
            }
        });
    }



    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof EnabledEvent) {
            EnabledEvent enabledEvent = (EnabledEvent) event;
            if (enabledEvent.enabled) {
                view.finish();
            }
        }
    }
}
