/*
 * Supplies the model for the update presenter by forwarding fetchVersion to mServiceApi of the
 * base client, which is given UpdateApi.class.
 */
package com.pa.health.lib.appupdate;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 更新仓库类
 *
 */
public class UpdateRepository extends BaseApiClient<UpdateApi> implements UpdateContract.UpdateModel {

    public UpdateRepository() {
        super(UpdateApi.class);
    }

    @Override
    public Flowable<TopResponse<UpgradeBean>> fetchVersion(String terminal, String currentUserToken) {
        return mServiceApi.fetchVersion(terminal,currentUserToken);
    }
}
