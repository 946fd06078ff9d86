/*
 * Defines the model, view and presenter roles for loading award data. The presenter passes
 * policyNo and From to the model's Flowable request, then reports success or failure to the view
 * with the same isRefresh flag it was called with.
 */
package com.health.sportaward;

import com.base.mvp.BaseModel;
import com.base.mvp.Presenter;
import com.base.mvp.BaseView;
import com.health.bean.SportAwardBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface SportAwardContract{

  interface SportAwardModel extends BaseModel{
    Flowable<TopResponse<SportAwardBean>> requestSportAward(String policyNo,String From);
  }

  interface SportAwardView extends BaseView{
    void onSportAwardSuccess(SportAwardBean bean,boolean isRefresh);
    void onSportAwardFailed(String msg,boolean isRefresh);
  }

  interface SportAwardPresenter extends Presenter{
    void loadSportAward(String policyNo,String From,boolean isRefresh);
  }
}
