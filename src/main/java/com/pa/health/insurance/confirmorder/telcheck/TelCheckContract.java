/*
 * Declares the three MVP roles for the no-call-record check. The activity implements `View2`,
 * `TelCheckPresenterImpl` implements `Presenter`, and `TelCheckModel` implements `Model`.
 */
package com.pa.health.insurance.confirmorder.telcheck;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Describe: 无通话记录
 * <p>
 */
public class TelCheckContract {

    public interface View2 extends BaseView {
        void uploadUserPhotoSuccess();

        void setHttpException(String message);
    }

    public interface Model extends BaseModel {
        /**
         * The activity passes in the uploaded image id here, not a file path.
         */
        Flowable<TopResponse<JSONObject>> requestUploadPhoto(String imagePath);
    }

    public interface Presenter extends com.base.mvp.Presenter {

        /**
         * The argument is sent on to `Model.requestUploadPhoto` unchanged.
         */
        void uploadPhoto(String imagePath);

    }
}
