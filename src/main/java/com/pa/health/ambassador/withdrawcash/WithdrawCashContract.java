/*
 * Declares what the withdraw presenter calls on the screen and what it asks of the data layer; the
 * model methods return nothing and report results through the given BaseCallback.
 */
package com.pa.health.ambassador.withdrawcash;

import com.pa.health.ambassador.bean.CashInfo;
import com.cylevo.callback.BaseCallback;

public class WithdrawCashContract {
    public interface WithdrawCashView {

        void showProgress();

        void hideProgress();

        void onFailure(int code, String msg) ;

        void showCashData(CashInfo info) ;

        void withdrawSuccess();

    }




    public interface WithdrawCashModel {

        /**
         * 加载提现信息
         */
        void  getCashInfo(BaseCallback callback);

        void withdrawCash(String accountNo,String amount,BaseCallback callback);
    }
}
