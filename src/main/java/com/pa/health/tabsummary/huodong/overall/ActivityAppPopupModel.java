/*
 * Supplies the popup request: BaseApiClient is given the ActivityAppPopupApi interface, and
 * fetchAppPopup posts an empty form body through mServiceApi. It returns the Flowable, which sends
 * nothing until subscribed.
 */
package com.pa.health.tabsummary.huodong.overall;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabsummary.huodong.overall.bean.ActivityAppPopupBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * Description:活动弹窗
 */
public class ActivityAppPopupModel
        extends BaseApiClient<ActivityAppPopupApi>
        implements ActivityAppPopupContract.Model {

    public ActivityAppPopupModel() {
        super(ActivityAppPopupApi.class);
    }

    @Override
    public Flowable<TopResponse<ActivityAppPopupBean>> fetchAppPopup() {
        return mServiceApi.fetchAppPopup(new FormBody.Builder().build());
    }

}
