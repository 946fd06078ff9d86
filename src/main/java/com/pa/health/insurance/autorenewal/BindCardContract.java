package com.pa.health.insurance.autorenewal;

import com.pa.health.insurance.bean.AutoRenewalUpdateInfo;
import com.pa.health.insurance.bean.QueryBindCardInfo;
import com.cylevo.callback.BaseCallback;

/**
 * Contracts for the bind card query screen and the auto renewal update screen.
 */
public class BindCardContract {
    public interface AutoRenewalView {
        void hideProgress();

        /**
         * Receives the result together with the identify type used for that request.
         */
        void reDrawInterface(AutoRenewalUpdateInfo autoRenewalUpdateInfo, String str);

        void showFailInfo(String str);

        void showProgress();
    }

    public interface BindCardQuery {
        void queryBindCardInfo(String str, String str2, String str3);
    }

    public interface BindCardRemoteApi {
        /**
         * Takes the same three values as queryBindCardInfo, plus the callback that receives the
         * result.
         */
        void queryBindCardInfo(String str, String str2, String str3, BaseCallback baseCallback);
    }

    public interface BindCardView {
        void getBindCardInfoSuccess(QueryBindCardInfo queryBindCardInfo);

        void hideProgress();

        void showProgress();

        void showQueryBindCardInfoFailed(String str);
    }
}
