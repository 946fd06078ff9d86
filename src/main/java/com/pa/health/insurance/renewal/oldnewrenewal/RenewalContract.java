/*
 * Declares the view, presenter and model roles for loading renewal info. The presenter's
 * fetchRenewalInfo takes a policy number, an insurant id and a standard flag, the model returns
 * the matching response stream, and the view receives either the data or an error string.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import com.base.mvp.BaseModel;
import com.base.mvp.Presenter;
import com.base.mvp.BaseView;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalContract {

    public interface RenewalView extends BaseView{

        void setHttpException(String throwable);
        void setRenewalInfo(StandardNewRenewalInfo standardNewRenewalInfo);
    }

    public interface RenewalPresenter extends Presenter {

        void fetchRenewalInfo(String policyNo, String insurantId,boolean isStandard);
    }

    public interface RenewalModel extends BaseModel{

        Flowable<TopResponse<StandardNewRenewalInfo>> getRenewalInfo(String policyNo, String insurantId, boolean isStandard);
    }
}
