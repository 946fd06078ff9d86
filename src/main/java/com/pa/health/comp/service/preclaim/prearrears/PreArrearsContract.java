/*
 * Declares the presenter, view and model roles for the pre-claim arrears screen. The model methods
 * return Flowables that wrap each payload in TopResponse: arrears info, repayment records, the
 * common advert list and product recommendations. The view setters take those same payload types.
 * The view also receives a numeric error code together with a message.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface PreArrearsContract {
    interface PreArrearsPresenter extends Presenter {
        /**
         * 我的赔款
         */
        void loadArrears(String docuno, String type);

        /**
         * 预赔我的赔款和赔款记录（拆分）
         */
        void loadArrearsPage(String docuno, String type, boolean addfooter);

        /**
         * 赔款记录
         */
        void loadRecords(String docuno, boolean addfooter);

        /**
         * 我的保险产品推荐
         */
        void loadProductsRecommend(String accountCode, boolean addfooter);

    }

    interface PreArrearsView extends BaseView {
        /**
         * The addfooter flag matches the flag the presenter's loadArrears and loadArrearsPage
         * variants accept.
         */
        void setPreClaimsArrearsList(PreClaimsArrearsInfo preClaimsArrears, boolean addfooter);

        void setPreClaimsRecordList(RepayRecordListBean repayRecordList);

        void setHttpException(int eCode, String eMsg);

        /**
         * 添加文案广告
         */
        void setClaimsCommonAdvertList(ClaimsCommonAdvertList claimsCommonAdvertVos);

        void setProductsRecommendList(ProductsRecommendVos productsRecommendVos);
    }

    interface PreArrearsModel extends BaseModel {
        /**
         * Both record queries take a customer number and then an insurance number, in that order.
         */
        Flowable<TopResponse<PreClaimsArrearsInfo>> getPreClaimsArrears(String customerNo, String insureNo);

        Flowable<TopResponse<RepayRecordListBean>> getRepayRecordList(String customerNo, String insureNo);

        /**
         * Adverts are looked up by a single object value.
         */
        Flowable<TopResponse<ClaimsCommonAdvertList>> getClaimsCommonAdvert(String objectValue);

        Flowable<TopResponse<ProductsRecommendVos>> getProductsRecommend(String accountCode);

    }
}
