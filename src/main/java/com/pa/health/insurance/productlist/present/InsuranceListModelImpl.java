/*
 * Gives the contract's model with two sources. One is the network call on InsuranceApi. The other
 * is a Flowable that reads the per-title JSON file through InsuranceListCacheUtil and parses it
 * with JsonUtil. The cache Flowable does no thread switching itself; the presenter subscribes to
 * it on the io scheduler.
 */
package com.pa.health.insurance.productlist.present;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.productlist.bean.InsuranceListModel;
import com.pa.health.insurance.productlist.util.InsuranceListCacheUtil;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.JsonUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Description :  保险列表modelImpl
 */
public class InsuranceListModelImpl extends BaseApiClient<InsuranceApi> implements InsuranceListContract.Model {

    public InsuranceListModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<InsuranceListModel>> fetchInsuranceList(String title) {
        // mServiceApi is the InsuranceApi instance set up by BaseApiClient from the class passed
        // in the constructor.
        return mServiceApi.getInsuranceLists(title);
    }

    @Override
    public Flowable<InsuranceListModel> getCachedList(final String title) {
        return Flowable.create(new FlowableOnSubscribe<InsuranceListModel>() {
            @Override
            public void subscribe(FlowableEmitter<InsuranceListModel> e) throws Exception {
                // The file read runs on the subscribing thread each time the Flowable is
                // subscribed.
                String json = InsuranceListCacheUtil.loadCache(title);
                // An empty or missing file string is not parsed; null is passed on instead.
                e.onNext(!TextUtils.isEmpty(json) ?
                        JsonUtil.parseObjectSafely(json, InsuranceListModel.class) : null);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);

    }
}
