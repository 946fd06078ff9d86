/*
 * Fetches award data by passing policyNo and From straight to getSportAward on the CreditApi
 * service instance that BaseApiClient holds for CreditApi.class.
 */
package com.health.sportaward;

import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.SportAwardBean;
import com.health.sportaward.SportAwardContract.SportAwardModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 描述:运动无惧有保障
 */

public class SportAwardModelImpl extends BaseApiClient<CreditApi> implements SportAwardModel {

  SportAwardModelImpl() {
    super(CreditApi.class);
  }

  @Override
  public Flowable<TopResponse<SportAwardBean>> requestSportAward(String policyNo,String From) {
    return mServiceApi.getSportAward(policyNo, From);
  }
}
