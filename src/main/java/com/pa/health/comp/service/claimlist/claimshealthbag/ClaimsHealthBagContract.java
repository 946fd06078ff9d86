/*
 * Defines the three MVP roles for a screen that loads an identification reminder and a wallet URL.
 * The presenter's load calls ask the model for a Flowable of TopResponse-wrapped data, then pass
 * either the data or an error message to the view.
 */
package com.pa.health.comp.service.claimlist.claimshealthbag;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface ClaimsHealthBagContract {

    interface ClaimsHealthBagPresenter extends Presenter {
        void loadIdentificationReminder();
        void loadWalletUrl(String userId, String claimNo, String insNo);
    }

    interface ClaimsHealthBagView extends BaseView {
        void setIdentificationReminder(ClaimDialogContent identificationReminder);
        void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo);
        /**
         * Receives the failure's message text; the presenter passes Throwable.getMessage(), which
         * can be null.
         */
        void setHttpException(String string);
    }

    interface ClaimsHealthBagModel extends BaseModel {
        Flowable<TopResponse<ClaimDialogContent>> fetchIdentificationReminder();
        Flowable<TopResponse<HealthQbUrlInfo>> fetchWalletUrl(String userId, String claimNo, String insNo);
    }

}
