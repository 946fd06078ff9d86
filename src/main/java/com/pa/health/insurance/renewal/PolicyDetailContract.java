/*
 * Declares the three MVP roles for the policy detail screen: a model that builds network queries,
 * a view that receives their results or error text, and a presenter that starts each load. The
 * presenter is called with order-level identifiers and drives the model; the view's renewal
 * callbacks also take certNo and token, so those values must be passed along to the view with the
 * renewal info.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/*
 * 订单详情
 */

public class PolicyDetailContract {

    /**
     * Model for the policy detail screen. Every query returns a Flowable of TopResponse that wraps the
     * matching bean.
     */
    interface PolicyDetailModel extends BaseModel {
        /**
         * Takes the order id, order number, certificate number and token together; the result
         * feeds getPolicyDetailSuccess on the view.
         */
        Flowable<TopResponse<OrderDetailInfo>> queryOrderDetail(String orderId, String orderNo, String certNo,String token);
        /*
         * 标准产品团险产品的顺位
         */
        Flowable<TopResponse<StandardGroupRenewalInfo>> queryGroupRenewalInfo(String polictNo, String token);
        /*
         * 标准产品个险产品的顺位
         */
        Flowable<TopResponse<StandardRenewalInfo>> queryStandardRenewalInfo(String polictNo, String orderNo);

        /**
         * Looks up the renewal H5 target by product code and a source string; its result is the
         * type that queryRenewalUrlSuccessfully receives.
         */
        Flowable<TopResponse<RenewalJumpToH5Bean>> queryRenewalUrl(String productCode,String source);
    }

    interface PolicyDetailView extends BaseView {
        /**
         * Receives the bean produced by queryOrderDetail.
         */
        void getPolicyDetailSuccess(OrderDetailInfo standardOrderDetailInfo);
        /*
        * 标准产品个险产品的顺位
        * */
        void standardRenewal(StandardRenewalInfo standardRenewalInfo,String certNo,String token);

        /**
         * Receives the bean produced by queryGroupRenewalInfo, along with the certificate number
         * and token for later steps.
         */
        void renewalPlanMultiple(StandardGroupRenewalInfo standardGroupRenewalInfo,String certNo,String token);

        /**
         * Carries a text message for a failed detail load, separate from setHttpException below.
         */
        void getPolicyDetailFails(String msg);

        void queryRenewalUrlSuccessfully(RenewalJumpToH5Bean renewalJumpToH5Bean);
        void setHttpException(String msg);
    }

    interface PolicyDetailPresenter extends Presenter {
        /**
         * Same four arguments, in the same order, as the model's queryOrderDetail.
         */
        void loadOrderDetail(String orderId, String orderNo, String certNo, String token);
        /*
        * 标准产品团险的续保顺位
        * */
        void loadGroupRenewalInfo(String orderId, String token);
        /*
        * 标准产品个险的续保顺位
        */
        void loadStandardRenewalInfo(String orderId, String token);

        /**
         * The second argument is named orderId here, while the model's matching query names it
         * source.
         */
        void loadRenewalUrl(String productCode, String orderId);
    }
}
