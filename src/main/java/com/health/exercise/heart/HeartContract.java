/*
 * Declares the presenter, model and view roles for the heart-rate screen. Each presenter method
 * starts one load through the matching model method, which returns a Flowable of TopResponse.
 * Results and failures go back through the view's show methods.
 */
package com.health.exercise.heart;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HeartBean;
import com.health.bean.SyncDeviceBean;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

interface HeartContract {

   interface HeartPresenter extends Presenter {
      void loadHeartData();
      void syncDevice(String deviceCode);
      void loadAdvertising(boolean debuggable);
   }

   /**
    * Each fetch returns a Flowable for the presenter to subscribe to; none of these methods touch
    * the view.
    */
   interface HeartModel extends BaseModel {
      Flowable<TopResponse<HeartBean>> fetchHeartData();
      Flowable<TopResponse<SyncDeviceBean>> fetchSyncDevice(String deviceCode);
      Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising(boolean debuggable);
   }

   /**
    * Callbacks the presenter invokes with loaded data, error messages or loading state.
    */
   interface HeartMvpView extends BaseView {
      void showHeartData(HeartBean bean);
      void showSyncResult(SyncDeviceBean bean);
      void showLoadError(String message);
      void showAdvertisingError(String msg);
      void showBanners(List<BannerModel> banners, boolean debuggable);
      void showSyncError(String msg);
      void setSyncLoading(boolean loading);
      void showLoading();
   }
}
