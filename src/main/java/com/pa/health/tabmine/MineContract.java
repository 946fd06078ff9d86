/*
 * Declares the mine tab's MVP pieces: a data model for policy numbers, an account model for
 * identity checks and reminders, an empty marker interface, and a view with progress, error and
 * per-result setters that MinePresenter drives.
 */
package com.pa.health.tabmine;

import com.pa.health.bean.PolicyNumber;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.cylevo.callback.BaseCallback;

/**
 * Contracts for the mine tab; unlike the notice contract, these models report through BaseCallback
 * instead of returning Flowable.
 */
public class MineContract {

    public interface MineMarker {

    }

    public interface MineDataModel {
        void loadMineData(BaseCallback callback);
    }

    public interface MineAccountModel {
        void loadAccountWithKey(String key, BaseCallback callback);

        void loadAccount(BaseCallback callback);
    }


    public interface MineView {

        void showProgress();

        void hideProgress();

        void setHttpException(String errorMsg);

        void setReminderInfo(ClaimDialogContent info);

        void setCheckIdentityInfo(IdentityInfo identityInfo);

        /**
         * MinePresenter passes the same message to both setHttpException and
         * setOpenHealthException in every error path except the policy-number load.
         */
        void setOpenHealthException(String errorMsg);

        void myPolicyNumber(PolicyNumber policyNumber);

        void setQuerUserAccountInfo(HealthQbOpenInfo info);

        void setWalletUrl(HealthQbUrlInfo urlInfo);
    }

}
