/*
 * Groups the MVP interfaces for loading an insurance guide for a claim and product. The presenter
 * requests the guide, the model returns it as a Flowable of TopResponse, and the view either shows
 * the guide or receives an error.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.InsuranceGuideBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimsInsuranceGuideContract {
    public interface ClaimsInsuranceGuidePresenter extends Presenter {
        //获取险种引导
        void requestInsuranceGuide(String claimNo, String productId);

    }

    public interface ClaimsInsuranceGuideView extends BaseView {
        //展示险种引导
        void showInsuranceGuide(InsuranceGuideBean insuranceGuide);

        void showError(int requestTag, String msg);

    }

    public interface ClaimsInsuranceGuideModel extends BaseModel {

        Flowable<TopResponse<InsuranceGuideBean>> fetchInsuranceGuide(String claimNo, String productId);
    }
}
