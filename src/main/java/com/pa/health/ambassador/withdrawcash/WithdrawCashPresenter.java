/*
 * Drives the withdraw screen. Each request first shows progress, then calls the repository with an
 * ObjectCallback typed to CashInfo. Both the data path and the error path update the view and then
 * hide progress again.
 */
package com.pa.health.ambassador.withdrawcash;

import android.content.Context;

import com.pa.health.ambassador.bean.CashInfo;
import com.cylevo.callback.ObjectCallback;

public class WithdrawCashPresenter {
    private WithdrawCashContract.WithdrawCashModel model;
    private WithdrawCashContract.WithdrawCashView view ;
    private Context context;

    public WithdrawCashPresenter(Context context){
        this.context = context;
        model = new WithdrawCashRepository(context);
        // The context must implement WithdrawCashView; passing any other context throws
        // ClassCastException here.
        view = (WithdrawCashContract.WithdrawCashView) context ;
    }

    public void loadCashInfo(){
        view.showProgress();
        model.getCashInfo(new ObjectCallback<CashInfo>(CashInfo.class) {
            @Override
            public void onData(CashInfo data) throws Exception {
                 // A result without account info is dropped silently: the screen is not updated
                 // and no error is shown, but progress is still hidden.
                 if(data != null && data.getAccountInfo() != null){
                     view.showCashData(data);
                 }
                 view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.onFailure(code,msg);
                view.hideProgress();
                return true;
            }
        });
    }


    public void withdraw(String aid, String amount){
        view.showProgress();
        model.withdrawCash(aid,amount,new ObjectCallback<CashInfo>(CashInfo.class) {
            @Override
            public void onData(CashInfo data) throws Exception {
                // The withdraw response body is not read, so any data callback counts as success.
                view.withdrawSuccess();
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.onFailure(code,msg);
                view.hideProgress();
                return true;
            }
        });
    }

}
