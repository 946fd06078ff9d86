/*
 * Defines the three roles of the claim progress screen. The view receives each reply or error, the
 * presenter exposes one request per server call, and the model returns each call as a Flowable of
 * TopResponse. The activity calls presenter methods, and the presenter subscribes to the model's
 * Flowable and reports back through the view methods.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsProgressList;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface ClaimProgressContract {
    interface ClaimProgressView extends BaseView {
        /**
         * 设置进度
         *
         * @param claimslist
         */
        void setClaimsStatusMapSpeed(ClaimsProgressList claimslist, boolean showPullToRefresh);


        /**
         * 催促处理
         *
         * @param messageBean
         */
        void setClaimsStatusUrge(CommonMessageBean messageBean);

        /**
         * 获取赔偿通知书H5
         *
         * @param messageBean
         */
        void setClaimsNoticeUrl(CommonMessageBean messageBean);

        /**
         * 请求异常 type:1,进度列表,type:2,催促处理,type:3,赔偿通知书,type:5,推荐产品
         */
        void setHttpException(int type, String message);

        /**
         * 设置推荐产品列表
         *
         * @param productsRecommendVos
         */
        void setProductsRecommendList(ProductsRecommendVos productsRecommendVos);
    }

    interface ClaimProgressPresenter extends Presenter {
        /**
         * The flag is passed back to setClaimsStatusMapSpeed, and the presenter shows the loading
         * view only when it is true.
         */
        void requestProgress(String claimsApplyId, boolean showPullToRefresh);

        void requestUrge(String docuNo, String remark);

        void requestNotice(String docuNo);

        /**
         * pageCode is "P02" in each of the activity's calls.
         */
        void requestRecommend(String pageCode, String docuno);
    }

    interface ClaimProgressModel extends BaseModel {
        Flowable<TopResponse<ClaimsProgressList>> fetchProgress(String claimsApplyId);

        Flowable<TopResponse<CommonMessageBean>> fetchUrge(String docuNo, String remark);

        Flowable<TopResponse<CommonMessageBean>> fetchNotice(String docuNo);

        Flowable<TopResponse<ProductsRecommendVos>> fetchRecommend(String pageCode, String docuno);
    }
}
