/*
 * Declares the view, model and presenter roles for the home page: the presenter runs the model's
 * Flowable requests and reports results or errors back to the view.
 */
package com.pa.health.shortvedio.videohome;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.HomeBean;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

public interface ShortVideoHomeContract {

  interface HomeView extends BaseView {
    void showHomeData(HomeBean homeBean);

    /**
     * The presenter passes 0 for loading and readiness errors and 1 for failed follow requests.
     */
    void showError(int errorType, String errorMessage);

    void onFollowSuccess();
  }

  interface HomeModel extends BaseModel {

    Flowable<TopResponse<HomeBean>> fetchHomeData(String opFrom, int agentId);

    Flowable<TopResponse<NetworkResponseBean>> postFollowAction(String action, String liveId,
        String agentId);
  }

  interface HomePresenter extends Presenter {

    void loadHomeData(final String opFrom, final int agentId);

    void follow(String action, String liveId, String agentId);
  }
}
