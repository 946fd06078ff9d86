/*
 * Contract tying the sleep page's view, model and presenter together: the presenter calls the
 * model's two Flowable requests and answers through the view's success and failure callbacks, one
 * pair for loading sleep data and one for the sync click.
 */
package com.health.sleep;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.HealthSleepBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface SleepContract {

    interface SleepView extends BaseView {

        void onHealthSleepSuccess(HealthSleepBean healthSleepBean, boolean isRefresh,boolean haveDeviceBind, boolean isSync);

        void onHealthSleepFailed(boolean isRefresh, String msg);

        void onSyncClickSleepSuccess(JSONObject entity);

        void onSyncClickFailed(String msg);

    }
    interface SleepModel extends BaseModel {

        Flowable<TopResponse<HealthSleepBean>> fetchSleepByTime(boolean haveDeviceBind);

        Flowable<TopResponse<JSONObject>> fetchSyncSleep();
    }

    interface SleepPresenter extends Presenter {

        void loadSleepByTime(boolean isRefresh,boolean haveDeviceBind, boolean isSync);

        void syncSleepData();
    }
}
