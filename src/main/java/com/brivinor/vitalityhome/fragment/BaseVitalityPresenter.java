/*
 * Shared base for the reward presenters: the constructor casts the given fragment to the view
 * interface and builds the model from the fragment's context, so the fragment must implement
 * VitalityRewardView. bindVitality stores the data and the first-load flag that subclasses read
 * later. requestDraw wraps a model call with loading display, error display and an optional result
 * callback.
 */
package com.brivinor.vitalityhome.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylevo.callback.ObjectCallback;
import com.brivinor.bean.Vitality;
import com.brivinor.bean.VitalityRewardDraw;

public abstract class BaseVitalityPresenter implements RewardContract.VitalityPresenter {

  protected RewardContract.VitalityRewardView view;

  protected RewardContract.VitalityRewardModel model;

  protected Vitality vitality;

  protected boolean isFirstLoad;

  protected Fragment fragment;

  public BaseVitalityPresenter(Fragment fragment) {
    this.fragment = fragment;
    // Throws ClassCastException when the fragment does not implement the view interface.
    view=(RewardContract.VitalityRewardView)fragment;
    model=new VitalityRewardModelImpl(fragment.getContext());
  }

  @Override
  public void bindVitality(Vitality vitality, boolean isFirst) {
    // A null bean or null info leaves the earlier stored state untouched, and the caller is not
    // told that the method returned early.
    if(null == vitality || null == vitality.getVitalityInfo()) {
      return;
    }

    this.vitality = vitality;
    this.isFirstLoad = isFirst;

    view.showDrawMessage(vitality.getVitalityInfo().getLotteryUrl());

    // Only the first load hides the lottery area when it has no entries; later binds leave its
    // visibility as it was.
    if (isFirstLoad && 0 == vitality.getVitalityInfo().getLotteryInfoSize()) {
      view.setLotteryVisibility(View.GONE);
    }

  }


  protected void requestDraw(String couponTypeId, String taskRewardId, String weekType, final ObjectCallback callback) {
    view.showLoading();
    model.requestDraw(couponTypeId, taskRewardId, weekType, new ObjectCallback<VitalityRewardDraw>(VitalityRewardDraw.class) {
      @Override
      public void onData(VitalityRewardDraw vitalityRewardDraw) throws Exception {
        view.hideLoading();
        // The callback may be null; loading is hidden in either case.
        if(null != callback) {
          callback.onData(vitalityRewardDraw);
        }
      }

      @Override
      public boolean handleError(int code, String msg) {
        view.hideLoading();
        view.showError(msg);
        return true;
      }
    });
  }

  @Override
  public void showMessage(String title, String message) {
    view.showTip(title, message);
  }
}
