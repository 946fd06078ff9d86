/*
 * Builds the form body for an event report and posts it through the IntegralEventApi service. The
 * constructor hands that interface's class to BaseApiClient.
 */
package com.cylevo.integral.event;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.integral.event.api.IntegralEventApi;
import com.cylevo.integral.event.contract.IntegralEventContract;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * @desc 积分事件接口对象
 */
public class IntegralEventPresenter extends BaseApiClient<IntegralEventApi> implements IntegralEventContract {
    public IntegralEventPresenter() {
        super(IntegralEventApi.class);
    }
    @Override
    public Flowable<TopResponse<IntegralEvent>> reportEvent(String eventId, String eventDate, String blackBox) {
        FormBody.Builder fbb = new FormBody.Builder();
        fbb.add("eventId", eventId);
        fbb.add("eventDate", eventDate);
        // blackBoxType is always sent with this fixed value, while blackBox is added only when it
        // is non-empty.
        fbb.add("blackBoxType", "SPARTA");
        if (!TextUtils.isEmpty(blackBox)) {
            fbb.add("blackBox", blackBox);
        }
        // Returns the Flowable without subscribing, so the request is sent only when the caller
        // subscribes.
        return mServiceApi.postEvent(fbb.build());
    }
}
