/*
 * Sends withdraw-screen requests to InsuranceApi and adds the current user id and token from
 * AppPrefs to each one. Both are read at call time, so a later change of user applies to the next
 * request.
 */
package com.pa.health.ambassador.withdrawcash;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class WithdrawCashRepository implements WithdrawCashContract.WithdrawCashModel{
      private InsuranceApi service ;

    public WithdrawCashRepository(Context context){
        service = ApiClientFactory.getApi(context);
    }

    @Override
    public void getCashInfo(BaseCallback callback) {
        service.queryCashInfo(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),
                callback);
    }

    @Override
    public void withdrawCash(String accountNo, String amount, BaseCallback callback) {
        // Arguments follow the api method's order: uid, account, amount, then token.
        service.getCash(AppPrefs.getCurrentUid(),accountNo,amount,AppPrefs.getCurrentUserToken(),callback);
    }
}
