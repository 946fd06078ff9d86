package com.health.sportaward;

import com.base.mvp.IModel;
import com.base.mvp.IPresenter;
import com.base.mvp.IView;
import com.health.bean.SportAwardBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

/**
 * MVP contract for the sport award screen. isRefresh is passed through unchanged so the view can
 * tell a refresh from a first load.
 */
interface SportAwardContract{

  interface SportAwardModel extends IModel{
    d_2<TopResponse<SportAwardBean>> requestSportAward(String policyNo,String From);
  }

  interface SportAwardView extends IView{
    void onSportAwardSuccess(SportAwardBean bean,boolean isRefresh);
    void onSportAwardFailed(String msg,boolean isRefresh);
  }

  interface SportAwardPresenter extends IPresenter{
    void loadSportAward(String policyNo,String From,boolean isRefresh);
  }
}
