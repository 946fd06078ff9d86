/*
 * Calls HistoryApi through the client that BaseApiClient sets up. It turns a null or empty query
 * string into an empty field and always sends the same fixed blackBoxType value.
 */
package com.health.rank.service;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.health.bean.RankingHistoryBean;
import com.health.rank.present.HistoryContract;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HistoryModelImpl extends BaseApiClient<HistoryApi> implements HistoryContract.RankingModel {

    public HistoryModelImpl(){
        super(HistoryApi.class);
    }

    @Override
    public Flowable<TopResponse<RankingHistoryBean>> fetchHistory(String startDate ,String pageSize ,String queryString) {
        return mServiceApi.queryUserSportInfo(startDate ,pageSize ,TextUtils.isEmpty(queryString) ? "" : queryString ,"SPARTA" );
    }
}
