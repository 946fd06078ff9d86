/*
 * Maps each store call to an InsuranceApi query. Each save method reads the current user id and
 * token from AppPrefs at call time and passes them, with the caller's callback, to one query. The
 * constructor creates three API clients from the context.
 */
package com.pa.health.tabsummary.huodong;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ActivityStoreImpl implements ActivityContract.ActivityStore {
    private InsuranceApi coverStore;
    private InsuranceApi presentStore;
    private InsuranceApi renewalStore;

    public ActivityStoreImpl(Context context) {
        coverStore=ApiClientFactory.createInsuranceApi(context);
        presentStore=ApiClientFactory.createInsuranceApi(context);
        renewalStore=ApiClientFactory.createInsuranceApi(context);
    }

    @Override
    public void saveCover(BaseCallback callback) {
        // Because the uid and token are read on every call, a change of user applies to the next
        // request without a new store.
        coverStore.queryActivityCover(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void savePresent(BaseCallback callback) {
        presentStore.queryUnActivateGiftInsurance(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void saveRenewal(BaseCallback callback) {
        presentStore.queryRenewalPopup(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void saveCredit(BaseCallback callback) {
        renewalStore.judgeJoinHealthCredit(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

}
