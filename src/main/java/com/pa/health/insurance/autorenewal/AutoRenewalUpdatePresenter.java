/*
 * Runs one auto-renewal update request for a screen. It shows progress on the view and hands the
 * request body to AutoRenewalUpdateRemoteSource. On reply it hides progress, then either redraws
 * the view with the returned info or shows the error text. The view is whichever host was passed
 * in, cast to AutoRenewalView, and the same host's activity backs the remote source.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.pa.health.insurance.autorenewal.BindCardContract.AutoRenewalView;
import com.pa.health.insurance.bean.AutoRenewalUpdateInfo;
import com.cylevo.bean.UpdateAutoRenewalInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class AutoRenewalUpdatePresenter {
    private Activity activity;
    private AutoRenewalUpdateRemoteSource remoteSource;
    private AutoRenewalView view;
    private MineService mineService;

    /**
     * A non-null fragment takes priority, and its host activity then backs the remote source.
     * Whichever host is used must implement AutoRenewalView, or the cast throws
     * ClassCastException.
     */
    public AutoRenewalUpdatePresenter(Fragment fragment, Activity activity) {
        if (fragment != null) {
            this.view = (AutoRenewalView) fragment;
            this.activity = fragment.getActivity();
        } else {
            this.view = (AutoRenewalView) activity;
            this.activity = activity;
        }
        this.remoteSource = new AutoRenewalUpdateRemoteSource(this.activity);
        this.mineService = new MineServiceImpl(activity);
    }

    /**
     * identifyType is handed back unchanged to reDrawInterface along with the result. On failure
     * the error is shown and true is returned without calling super.
     */
    public void loadAutoRenewalUpdateInfo(UpdateAutoRenewalInfo requestBody, String identifyType) {
        this.view.showProgress();
        this.remoteSource.requestAutoRenewalInfo(requestBody, identifyType, new ObjectCallback<AutoRenewalUpdateInfo>(AutoRenewalUpdateInfo.class) {
            @Override
            public void onData(AutoRenewalUpdateInfo autoRenewalUpdateInfo) throws Exception {
                AutoRenewalUpdatePresenter.this.view.hideProgress();
                AutoRenewalUpdatePresenter.this.view.reDrawInterface(autoRenewalUpdateInfo, identifyType);
            }

            @Override
            public boolean handleError(int statusCode, String err) {
                AutoRenewalUpdatePresenter.this.view.hideProgress();
                AutoRenewalUpdatePresenter.this.view.showFailInfo(err);
                return true;
            }
        });
    }

    /**
     * Re-runs the same load with nothing cached, so each call sends a new request and shows
     * progress again.
     */
    public void refreshAutoRenewalInfo(UpdateAutoRenewalInfo requestBody, String identifyType) {
        loadAutoRenewalUpdateInfo(requestBody, identifyType);
    }
}
