/*
 * Groups the three roles of the upgrade check: the presenter asks the model for version data
 * through fetchVersion and hands the resulting bean to a view's showUpgradeInfo.
 */
package com.pa.health.lib.appupdate;

import androidx.annotation.NonNull;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;

/**
 * 更新协议接口
 *
 */
public interface UpdateContract {

    interface UpdateModel extends BaseModel {

        Flowable<TopResponse<UpgradeBean>> fetchVersion(
                @Field("terminal") String terminal,
                @Field("currentUserToken")String currentUserToken);
    }

    interface UpdatePresenter extends Presenter {
        void checkUpgrade(String terminal, String currentUserToken, @NonNull UpdateView updateView);
    }

    interface UpdateView extends BaseView {
        /**
         * Called with the bean from a successful response; UpdateUtil uses it to decide whether to
         * open the prompt.
         */
        void showUpgradeInfo(UpgradeBean bean);
    }

}
