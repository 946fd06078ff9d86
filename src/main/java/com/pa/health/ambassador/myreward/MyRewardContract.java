/*
 * Defines the reward screen's three roles: a model that requests the prize summary through a
 * callback, a presenter with one action per tappable item plus load and reload, and a view that
 * shows progress and failures.
 */
package com.pa.health.ambassador.myreward;

import android.content.Intent;

import com.cylevo.callback.BaseCallback;

public class MyRewardContract {

    public interface MyRewardModel {
        void requestPrizeInfo(BaseCallback callback);
    }

    public interface MyRewardPresenter {
        void initData(Intent intent);
        void openSalesOrder();
        void openRewardMember();
        void withdraw();
        void openPrizeRecord();
        void openWithdrawList();
        void refreshData();
    }

    public interface MyRewardView {
        void showProgress();

        void hideProgress();

        void onFailure(int status, String errorMsg);

    }

}
