/*
 * Groups the three interfaces of the renewal confirmation screen's model-view-presenter setup. The
 * presenter takes the raw request fields, asks the model for a Flowable, and reports either the
 * result or an error message back to the view. There are two requests, one that prices the renewal
 * and one that creates the renewal order, and each has a matching view callback.
 */
package com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.insurance.bean.StandardNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class StandardNewConfirmContract {

    /**
     * Model calls return the request as a Flowable for the presenter to subscribe to, with the body
     * wrapped in TopResponse. createRenewalOrder takes degreeId before payFrequencyStr, while
     * createRenewalCalculate takes them the other way round.
     */
    public interface Model extends BaseModel {
        /**
         * 生成投保订单
         */
        Flowable<TopResponse<StandardNewOrderInfo>> createRenewalOrder(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String degreeId,
                String payFrequencyStr, int holderId, String projCodeId, String vocherCodeStr, String addressParseStr, String requestSignStr, String uuid, String userId, String orderNumber, String sceneId, String externalPlatform, String externalStaffId, String externalNumber, String hospitalId,String uiCode);
        /**
         * 标准新产品获取 续保保费计算
         */
        Flowable<TopResponse<StandardNewCalcPrice>> createRenewalCalculate(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String payFrequencyStr,String degreeId, String beneficiaryCntStr, String hospitalId, String requestSignStr);

    }


    /**
     * Callbacks the presenter invokes when a request finishes. setHttpException is shared by both
     * requests, so it alone does not tell the view which request failed.
     */
    public interface View2 extends BaseView {
        /**
         * 错误提示信息
         *
         * @param msg
         */
        void setHttpException(String msg);

        /**
         * 生成投保订单返回数据
         */
        void setGenerateRenewalOrder(StandardNewOrderInfo StandardNewOrderInfo);
        /**
         * 续保保费计算返回数据
         */
        void setRenewalCalculate(StandardNewCalcPrice StandardNewCalcPrice);
    }

    /**
     * Mirrors the model's signatures, including their different order of degreeId and
     * payFrequencyStr, so arguments pass straight through.
     */
    public interface Presenter extends com.base.mvp.Presenter {
        /**
         * 生成投保订单
         */
        void requestRenewalOrder(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String degreeId,
                                 String payFrequencyStr, int holderId, String projCodeId, String vocherCodeStr, String addressParseStr, String requestSignStr, String uuid, String userId, String orderNumber, String sceneId, String externalPlatform, String externalStaffId, String externalNumber, String hospitalId,String uiCode);
        /**
         * 标准新产品获取 续保保费计算
         */
        void requestRenewalCalculate(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr,  String payFrequencyStr,String degreeId, String beneficiaryCntStr, String hospitalId, String requestSignStr);
    }

}
