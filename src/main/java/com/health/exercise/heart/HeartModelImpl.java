/*
 * Turns the heart-rate model's three fetches into calls on the health data API through the service
 * instance the base client creates for HealthDataApi. Heart data is requested with an empty form
 * body. Advertising maps its flag to a numeric argument, and device sync sends no null code.
 */
package com.health.exercise.heart;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HeartBean;
import com.health.bean.SyncDeviceBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class HeartModelImpl extends BaseApiClient<HealthDataApi> implements HeartContract.HeartModel {

   HeartModelImpl() {
      super(HealthDataApi.class);
   }

   @Override
   public Flowable<TopResponse<HeartBean>> fetchHeartData() {
      FormBody formBody = new FormBody.Builder().build();
      return mServiceApi.getHeartRateHomeData(formBody);
   }

   @Override
   public Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising(boolean openStatus) {
      // A true flag sends 1 as the last argument and false sends 2; the first two arguments are
      // fixed.
      return mServiceApi.getOperationPosition(4, 3, openStatus ? 1 : 2);
   }

   @Override
   public Flowable<TopResponse<SyncDeviceBean>> fetchSyncDevice(String deviceCode) {
      // A null or empty device code is sent as an empty string, so the API never receives null.
      if (TextUtils.isEmpty(deviceCode)) {
         deviceCode = "";
      }
      return mServiceApi.syncDeviceData(deviceCode, "SPARTA");
   }
}
