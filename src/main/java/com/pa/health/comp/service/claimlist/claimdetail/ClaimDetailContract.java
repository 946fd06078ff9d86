/*
 * Declares the three roles of the claim detail screen and how they connect. The presenter takes
 * requests from the screen, the data source answers each with a Flowable of a TopResponse wrapper,
 * and the view receives the result or an error message. Each presenter method pairs with one data
 * source method and one view callback, for example loadClaimDetail, fetchClaimDetail and
 * refreshClaimDetailInfo. Failures of all four requests report through setHttpException.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.ClaimDetailInfo;

import io.reactivex.Flowable;

public interface ClaimDetailContract {
    /**
     * view
     */
    interface ClaimDetailView extends BaseView {
        void refreshClaimDetailInfo(ClaimDetailInfo data);

        /**
         * Takes no argument, so the view learns only that cancelling succeeded, not the response
         * body.
         */
        void cancleClaimSuccess();

        void setWalletUrl(HealthQbUrlInfo data);

        /**
         * Receives the failure's message text, which can be null when the error carries no
         * message.
         */
        void setHttpException(String message);

        void setClaimsNoticeUrl(CommonMessageBean data);
    }

    /**
     * presenter
     */
    interface ClaimDetailPresenterApi extends Presenter {
        void loadClaimDetail(String cusCode, String caseNo, String lang);

        void cancelClaim(String cusCode, String applyId);

        void loadWalletUrl(String cusCode, String applyId, String source);

        void loadClaimsNotice(String cusCode);
    }

    interface ClaimDetailDataSource extends BaseModel {
        Flowable<TopResponse<ClaimDetailInfo>> fetchClaimDetail(String cusCode, String caseNo, String lang);

        Flowable<TopResponse<ClaimCommonInfo>> requestCancelClaim(String cusCode, String applyId);

        Flowable<TopResponse<HealthQbUrlInfo>> fetchWalletUrl(String cusCode, String applyId, String source);

        Flowable<TopResponse<CommonMessageBean>> fetchClaimsNotice(String cusCode);
    }
}
