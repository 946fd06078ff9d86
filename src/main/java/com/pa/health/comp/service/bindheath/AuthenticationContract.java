/*
 * Groups the model, view and presenter interfaces of the authentication screen. The presenter's
 * two loads call the matching model requests and report back through the view's three callbacks.
 */
package com.pa.health.comp.service.bindheath;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimPageInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * @describe AuthenticationContract
 */
public interface AuthenticationContract {

    interface AuthenticationModel extends BaseModel {
        Flowable<TopResponse<ClaimPageInfo>> requestIdPage();
        /**
         * The three strings come unchanged from the presenter's loadWalletUrl.
         */
        Flowable<TopResponse<HealthQbUrlInfo>> requestWalletUrl(String channel,String payload,String action);
    }

    interface AuthenticationView extends BaseView {
        /**
         * Both requests report failures here with the throwable's message.
         */
        void setHttpException(String errorMsg);
        void setIdPageInfo(ClaimPageInfo pageInfo);
        void setWalletUrl(HealthQbUrlInfo urlInfo);
    }

    interface AuthenticationPresenter extends Presenter {
        void loadIdPage();
        /**
         * The arguments are forwarded to the model's requestWalletUrl as they are.
         */
        void loadWalletUrl(String channel,String payload,String action);
    }
}
