/*
 * Drives the activity popups: each load method hands a callback to one ActivityStoreImpl query and
 * turns its result or error into view calls. Cover loading also updates shared state in
 * PAHApplication, namely the current cover and, on a first load, the pop info. It skips showing a
 * cover whose activity id matches the stored one. A credit result clears a flag in AppPrefs before
 * the view shows it.
 */
package com.pa.health.tabsummary.huodong;

import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.bean.ActivityBean;
import com.pa.health.bean.ActivityCover;
import com.pa.health.bean.ActivityPresent;
import com.pa.health.bean.HealthCreditPop;
import com.pa.health.insurance.bean.RenewalPopupBean;
import com.cylevo.callback.ObjectCallback;

public class ActivityPresenterImpl implements ActivityContract.ActivityPresenter {
    private Context context;
    private ActivityContract.ActivityView view;
    private ActivityContract.ActivityStore coverStore;
    private ActivityContract.ActivityStore presentStore;
    private ActivityContract.ActivityStore creditStore;

    public ActivityPresenterImpl(Context context, ActivityContract.ActivityView view) {
        this.context = context;
        this.view = view;
        // Each store is its own ActivityStoreImpl, and each of those builds its own API clients
        // from the same context.
        presentStore= new ActivityStoreImpl(context);
        coverStore= new ActivityStoreImpl(context);
        creditStore= new ActivityStoreImpl(context);
    }

    @Override
    public void loadCover(final boolean isReload) {
        // Only a reload shows the indicator, and handleError hides it under the same condition.
        // onData hides it in both cases.
        if(isReload){
            view.showLoading();
        }
        coverStore.saveCover(new ObjectCallback<ActivityBean>(ActivityBean.class) {
            @Override
            public void onData(ActivityBean t) throws Exception {
                view.hideLoading();
                view.setLoading(true);
                ActivityCover activityCover = t.getActivityCover();
                // Pop info is replaced only on a first load, so a reload keeps the value from the
                // earlier response.
                if (!isReload){
                    PAHApplication.getInstance().mPopInfo = t.getPopInfo();
                }
                ActivityCover cover = PAHApplication.getInstance().getActivityCover();
                // Example: with a stored cover whose id is "A" and a response whose id is "A",
                // nothing is stored or shown. An id of "B", no stored cover, or an empty stored id
                // stores and shows the new cover. The loading calls above have already run before
                // this return.
                if(cover!=null&& !TextUtils.isEmpty(cover.getActivityId())&& cover.getActivityId().equals(activityCover.getActivityId())){
                    return;
                }
                PAHApplication.getInstance().setActivityCover(activityCover);
                view.showCover(activityCover, isReload);
            }

            @Override
            public boolean handleError(int code, String msg) {
                // The condition mirrors the one in loadCover, and loading is marked false before
                // the code and message go to showError.
                if (isReload){
                    view.hideLoading();
                }
                view.setLoading(false);
                view.showError(code, msg);
                return true;
            }
        });
    }

    @Override
    public void loadPresent() {
        presentStore.savePresent(new ObjectCallback<ActivityPresent>(ActivityPresent.class) {
            @Override
            public void onData(ActivityPresent t) throws Exception {
                ActivityPresenterImpl.this.view.showPresent(t);
            }

            @Override
            public boolean handleError(int code, String msg) {
                // Gift errors go to showPresentError, while cover, renewal and credit errors use
                // showError.
                ActivityPresenterImpl.this.view.showPresentError(code, msg);
                return true;
            }
        });
    }

    @Override
    public void loadRenewal() {
        presentStore.saveRenewal(new ObjectCallback<RenewalPopupBean>(RenewalPopupBean.class) {
            @Override
            public void onData(RenewalPopupBean t) throws Exception {
                ActivityPresenterImpl.this.view.showRenewal(t);
            }

            @Override
            public boolean handleError(int code, String msg) {
                ActivityPresenterImpl.this.view.showError(code, msg);
                return true;
            }
        });
    }

    @Override
    public void loadCredit() {
        creditStore.saveCredit(new ObjectCallback<HealthCreditPop>(HealthCreditPop.class) {
            @Override
            public void onData(HealthCreditPop t) throws Exception {
                // The flag is written only on success and before the popup is shown; an error
                // leaves it unchanged.
                AppPrefs.setSummaryHealthCreditPop(context,false);
                ActivityPresenterImpl.this.view.showCredit(t);
            }

            @Override
            public boolean handleError(int code, String msg) {
                ActivityPresenterImpl.this.view.showError(code, msg);
                return true;
            }
        });
    }

}
