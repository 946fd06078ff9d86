/*
 * Declares the contract for the running home screen. Each of the presenter's three loads maps to a
 * data-source fetch that takes a callback, and to a view method that receives the home data, the
 * park run length limits with the rule URL, or the free insurance.
 */
package com.dorlevo;

import com.cylevo.callback.BaseCallback;
import com.dorlevo.bean.FreeInsurance;
import com.dorlevo.bean.RunningHomeBean;

public class RunningContract {
    public interface RunningView {
        void showProgress();

        void hideProgress();

        void setHttpException(String err);

        void getHomePageData(RunningHomeBean runningHomeBean);

        void getParkRunConfig(String peakLength, String lowestLength, String ruleUrl);

        void getFreeInsurance(FreeInsurance bean);
    }

    public interface RunningPresenter {
        void loadHomePageData(String signInDate);

        void loadParkRunConfig();

        void loadFreeInsurance();
    }

    public interface RunningDataSource {

        void fetchHomePageData(String signIndate, BaseCallback callback);

        void fetchParkRunConfig(BaseCallback callback);

        void fetchFreeInsurance(BaseCallback callback);
    }
}
