/*
 * Implements the model by forwarding each call unchanged to mServiceApi, the MineApiService
 * instance held by the base client. MineApiService.class is handed to the base client's
 * constructor.
 */
package com.pa.health.tabmine.newminefragment.BdFragment.Contract;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;

import io.reactivex.Flowable;

public class MineModelImpl extends BaseApiClient<MineApiService> implements MineContract.MineModel {
    public MineModelImpl() {
        super(MineApiService.class);
    }

    @Override
    public Flowable<TopResponse<MineGeneralSettingBean>> getGeneralConfig(String pageCode, String sceneCode) {
        // sceneCode is passed straight through as the sceneCodes form field.
        return mServiceApi.fetchGeneralConfig(pageCode,sceneCode);
    }

    @Override
    public Flowable<TopResponse<BusinessDataBean>> getBusinessData() {
        return mServiceApi.fetchBusinessData();
    }
}
