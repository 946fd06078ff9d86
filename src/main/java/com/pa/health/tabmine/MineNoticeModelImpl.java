/*
 * Flowable-based notice model that gives MineNoticeApi.class to BaseApiClient and forwards
 * fetchSuspendLayer unchanged to its mServiceApi, leaving subscription to MineNoticePresenterImpl.
 */
package com.pa.health.tabmine;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.MineNoticeBean;

import io.reactivex.Flowable;

public class MineNoticeModelImpl extends BaseApiClient<MineNoticeApi> implements MineNoticeContract.MineNoticeModel {
    public MineNoticeModelImpl() {
        super(MineNoticeApi.class);
    }

    @Override
    public Flowable<TopResponse<MineNoticeBean>> fetchSuspendLayer(String operationType) {
        return mServiceApi.fetchSuspendLayer(operationType);
    }
}
