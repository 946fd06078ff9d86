/*
 * Network model for the credit member query. Retrofit builds CreditInfoApi, and fetchCreditMembers
 * sends a POST to the determineOuterCreditMembers endpoint, returning the TopResponse as a
 * Flowable.
 */
package com.health.querycreditinfo;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 请求获取CreditInfo状态的Model类
 */

public class CreditInfoModelImpl extends BaseApiClient<CreditInfoModelImpl.CreditInfoApi>
        implements CreditInfoContract.CreditInfoModel {

    public CreditInfoModelImpl() {
        // The API interface class is handed to BaseApiClient, which uses it to provide
        // mServiceApi.
        super(CreditInfoApi.class);
    }

    @Override
    public Flowable<TopResponse<CreditMembersBean>> fetchCreditMembers() {
        // The request has no parameters. An empty FormBody is built so the POST still carries a
        // body.
        return mServiceApi.determineOuterCreditMembers(new FormBody.Builder().build());
    }

    public interface CreditInfoApi {
        @POST("health/credit/totalCreditData/determineOuterCreditMembers.json")
        Flowable<TopResponse<CreditMembersBean>> determineOuterCreditMembers
                (@Body RequestBody body);
    }
}
