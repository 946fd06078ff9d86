/*
 * Groups the three MVP roles of the repayment-list screen: the model returns RxJava Flowables of
 * TopResponse-wrapped beans, the presenter issues one request per model call, and the view
 * receives the unwrapped result or an error. Most view callbacks get back the loading flag the
 * presenter was given, so the view knows whether to close the full-screen loader or only the
 * pull-to-refresh indicator.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.RepayPdfInfo;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface RepaymentContract {
    interface RepaymentView extends BaseView {
        void setRepaymentInfoList(RepaymentInfo repaymentInfoList, boolean isloading);

        void setPdfInfo(RepayPdfInfo pdfInfo);

        /**
         * type tells which request failed, as the presenter sets it: 1 list, 2 repayment notice, 3
         * advert list, 4 product recommendation.
         */
        void setHttpException(int type, String msg);

        void hideLoadingView(boolean isshow);

        void setClaimsCommonAdvertList(ClaimsCommonAdvertList list);

        void setProductsRecommendList(ProductsRecommendVos vos);
    }

    interface RepaymentModel extends BaseModel {
        Flowable<TopResponse<RepaymentInfo>> getRepaymentList(String memberCardNo, String customerName, int pageIndex, int pageSize);

        Flowable<TopResponse<RepayPdfInfo>> getRepayPdfInfo(String docNo);

        Flowable<TopResponse<ClaimsCommonAdvertList>> getClaimsAdvertList(String type);

        Flowable<TopResponse<ProductsRecommendVos>> getProductsRecommend(String productType);
    }

    interface RepaymentPresenter extends Presenter {
        void requestRepaymentList(String memberCardNo, String customerName,  int pageIndex, int pageSize, boolean isloading);

        void requestPdfInfo(String docNo);

        void requestClaimsAdvert(String type, boolean isloading);

        void requestProductsRecommend(String productType, boolean isloading);
    }
}
