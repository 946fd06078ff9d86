/*
 * Implements the data source by delegating to the CreditApi service in mServiceApi. The header
 * request posts an empty form body. Record pages are requested with a fixed page size of 20.
 */
package com.health.credithistory;

import androidx.annotation.Nullable;

import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.CreditHistoryOutBean;
import com.health.bean.UserCreditRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class CreditHistoryRepository extends BaseApiClient<CreditApi> implements CreditHistoryContract.CreditHistoryDataSource {

    public CreditHistoryRepository() {
        super(CreditApi.class);
    }

    @Override
    public Flowable<TopResponse<CreditHistoryOutBean>> fetchCreditHistory() {
        return mServiceApi.getCreditHistoryHeader(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<UserCreditRecordBean>> fetchPageCreditRecords(int page, int dateType, @Nullable String date) {
        // A null date is replaced by an empty string before it is passed to the service call.
        String _date = date == null ? "" : date;
        return mServiceApi.queryUserCreditRecordPage(page, 20, dateType, _date);
    }
}
