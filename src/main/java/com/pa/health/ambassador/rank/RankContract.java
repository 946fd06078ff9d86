/*
 * Declares the three roles of the rank-info screen. The view shows progress, failures and the
 * loaded UserRankBasicInfo. The presenter starts the load, and the model issues the request
 * through a callback.
 */
package com.pa.health.ambassador.rank;

import com.pa.health.ambassador.bean.UserRankBasicInfo;
import com.cylevo.callback.BaseCallback;

public class RankContract {
    public interface View2 {
        void showProgress();

        void hideProgress();

        void onFailure(int errorCode, String msg);

        void refreshUI(UserRankBasicInfo userRankBasicInfo);

    }

    public interface Presenter {
        void loadUserRankInfo();

    }

    public interface Model {
        void requestUserRankInfo(BaseCallback callback);
    }
}
