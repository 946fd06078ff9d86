/*
 * Defines the three roles of the common request feature: the Presenter takes calls from the screen
 * side, the Model returns network Flowables, and View2 receives each outcome.
 * CommonRequestController implements View2 and CommonRequestPresenterImpl implements Presenter. A
 * request therefore travels from controller to presenter to model, and its result comes back
 * through a View2 callback.
 */
package com.base.commonrequest;

import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;

public interface CommonRequestContract {

    /**
     * Every method returns void, so a caller learns the result only through the matching View2
     * callback.
     */
    interface Presenter extends com.base.mvp.Presenter {
        /**
         * 获取入口配置
         *
         */
        void fetchConfig(String pageCode, String sCodex, String typeCode);

        /**
         * 查询客户弹窗数据
         *
         */
        void queryStayDialog(String pageCode, String insId);

        /**
         * 提交预约
         *
         */
        void submitAppointment(String realName, String sex, String phone, String phoneCode, String clueType, String clueSource, String clueGrade, String insId, String insuranceName);
    }

    interface View2 extends BaseView {


        /**
         * key names the entry inside entity that holds the image list; the presenter passes the
         * requested scene codes here.
         */
        void showEntranceImage(String key, JSONObject entity);

        void onEntranceImageError(String message);

        void showStayDialog(StayDialogResBean bean);

        void onStayDialogError(String message);

        /**
         * Takes no arguments because the presenter does not use the appointment response body.
         */
        void onAppointmentSuccess();

    }

    /**
     * Each method only builds and returns a Flowable; the presenter does the subscribing.
     */
    interface Model extends BaseModel {
        /**
         * 获取入口配置
         */
        Flowable<TopResponse<JSONObject>> fetchConfig(String pageCode, String sceneCodes);

        /**
         * 获取入口配置
         */
        Flowable<TopResponse<JSONObject>> fetchConfigWithType(String pageCode, String sceneCodes, String typeCode);

        /**
         * 查询客户弹窗数据
         */
        Flowable<TopResponse<StayDialogResBean>> queryStayDialog(String pageCode, String insId);

        /**
         * 提交预约
         */
        Flowable<TopResponse<Object>> submitAppointment(@Field("realName") String realName,
                                                                    @Field("sex") String sex,
                                                                    @Field("phone") String phone,
                                                                    @Field("phoneCode") String phoneCode,
                                                                    @Field("clueType") String clueType,
                                                                    @Field("clueSource") String clueSource,
                                                                    @Field("clueGrade") String clueGrade,
                                                                    @Field("insId") String insId,
                                                                    @Field("insuranceName") String insuranceName);
    }
}
