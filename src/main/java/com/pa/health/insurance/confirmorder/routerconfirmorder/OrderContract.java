/*
 * Groups the three interfaces of the confirm-order screen. The view calls a Presenter method, the
 * presenter asks the Model for a Flowable, and the result comes back through the matching success
 * or failure callback of View2.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.GeneCalcPriceParamBean;
import com.pa.health.insurance.bean.GeneOrderParamBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.MemRightsConfirmOrderInfo;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 确认下单
 */
public class OrderContract {

    public interface Presenter extends com.base.mvp.Presenter {

        void acquireOrder();

        /**
         * The flag and the insurant list are not part of the request; the presenter hands them
         * back unchanged in onCalcPriceSuccess.
         */
        void calcPrice(GeneCalcPriceParamBean geneCalcPriceParamBean,boolean isRefreshInsurantData,List<Insurant> list);

        void generateOrder(GeneOrderParamBean geneOrderParamBean);
    }

    public interface View2 extends BaseView {

        void onAcquireOrderSuccess(MemRightsConfirmOrderInfo memRightsConfirmOrderInfo);
        void onAcquireOrderFailed(String err);

        /**
         * Receives the same flag and list that were passed to calcPrice.
         */
        void onCalcPriceSuccess(CalcPriceNew topResponse,boolean isRefreshInsurantData,List<Insurant> list);
        void onCalcPriceFailed(String err);

        void onGenerateOrderSuccess(OrderInfo orderInfo);
        void onGenerateOrderFailed(String err);
    }

    /**
     * The model only builds each request, and the presenter subscribes to the Flowable it returns.
     */
    public interface Model extends BaseModel {

        Flowable<TopResponse<MemRightsConfirmOrderInfo>> fetchConfirmOrder();

        Flowable<TopResponse<CalcPriceNew>> fetchCalcPrice(GeneCalcPriceParamBean geneCalcPriceParamBean);

        Flowable<TopResponse<OrderInfo>> fetchGenerateOrder(GeneOrderParamBean geneOrderParamBean);
    }
}
