/*
 * Contracts for the bound card lookup and the auto-renewal update. BindCardQuery is what a screen
 * calls, and BindCardRemoteApi adds a BaseCallback for the network reply. BindCardView and
 * AutoRenewalView receive progress changes, results and failure text. AutoRenewalView is the type
 * AutoRenewalUpdatePresenter casts its fragment or activity to.
 */
package com.pa.health.insurance.autorenewal;

import com.pa.health.insurance.bean.AutoRenewalUpdateInfo;
import com.pa.health.insurance.bean.QueryBindCardInfo;
import com.cylevo.callback.BaseCallback;

public class BindCardContract {
    public interface AutoRenewalView {
        void hideProgress();

        void reDrawInterface(AutoRenewalUpdateInfo autoRenewalUpdateInfo, String identifyType);

        void showFailInfo(String errorMessage);

        void showProgress();
    }

    public interface BindCardQuery {
        void queryBindCardInfo(String iboPlanNo, String policyNo, String certNo);
    }

    public interface BindCardRemoteApi {
        void queryBindCardInfo(String iboPlanNo, String policyNo, String certNo, BaseCallback baseCallback);
    }

    public interface BindCardView {
        void getBindCardInfoSuccess(QueryBindCardInfo queryBindCardInfo);

        void hideProgress();

        void showProgress();

        void showQueryBindCardInfoFailed(String errorMessage);
    }
}
