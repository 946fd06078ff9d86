/*
 * Groups the MVP roles for bank lookup. The model returns a Flowable request for search text, bank
 * type and currency; the presenter starts it; the view receives either the BankList or an error
 * message.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.comp.service.bean.BankList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface BankContract {

    interface View2 extends BaseView {

        void setAccountBankInfo(BankList bankList);

        void setHttpException(String error);
    }


    interface Presenter extends com.base.mvp.Presenter {

        void loadBankList(String searchText,String bankType,String currencyType);
    }

    interface Model extends BaseModel {
        Flowable<TopResponse<BankList>> fetchBankList(String searchText,String bankType,String currencyCode);
    }
}
