/*
 * Groups the MVP interfaces for loading a page's configured advertising slots. A Retrofit form
 * POST sends a page code and scene codes, and the model returns the raw JSON reply as a Flowable.
 * The view receives either a built HealthAdvertisingBean or a failure message, and the presenter's
 * entry point takes the same page and scene codes.
 */
package com.health.comm.operationposition;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvertisingContract {

    interface AdvertisingApi {
        /**
         * Both values are sent as url-encoded form fields, and sceneCodes is a single string here,
         * unlike the varargs taken by the model and presenter.
         */
        @FormUrlEncoded
        @POST("GalaxyAppServer/api/normalConfig/get/config")
        Flowable<TopResponse<JSONObject>> requestNormalConfig(@Field("pageCode") String pageCode,
                                                         @Field("sceneCodes") String sceneCodes);
    }

    interface AdvertisingModel extends BaseModel {

        Flowable<TopResponse<JSONObject>> requestAdvertising(String pageCode, String... sceneCodes);
    }

    interface AdvertisingView extends BaseView {

        /**
         * The bean itself is never null, but either of its fields may be null.
         */
        void onAdvertisingSuccess(@NonNull HealthAdvertisingBean bean);

        void onAdvertisingFailed(String response);
    }

    interface AdvertisingPresenter extends Presenter {

        void loadAdvertising(String pageCode, String... sceneCodes);
    }
}
