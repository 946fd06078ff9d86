/*
 * Sends draw requests to the InsuranceApi client built from the context, adding the current user
 * id and token read from AppPrefs at call time. The callback passed in receives the response.
 */
package com.brivinor.vitalityhome.fragment;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class VitalityRewardModelImpl implements RewardContract.VitalityRewardModel {

  private InsuranceApi model;

  public VitalityRewardModelImpl(Context context) {
    this.model = ApiClientFactory.create(context);
  }

  @Override
  public void requestDraw(String couponTypeId, String taskRewardId,String weekType, BaseCallback callback) {
    model.drawVitalityReward(couponTypeId,taskRewardId,weekType, AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(), callback);
  }

}
