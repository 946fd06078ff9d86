/*
 * Loads the user's rank basic info for a screen. loadUserRankInfo shows progress and asks
 * RankInfoModel for the data. On either outcome it hides progress, then passes the view the parsed
 * UserRankBasicInfo or the error code and message.
 */
package com.pa.health.ambassador.rank;

import android.content.Context;

import com.pa.health.ambassador.bean.UserRankBasicInfo;
import com.cylevo.callback.ObjectCallback;

public class RankInfoPresenter implements RankContract.Presenter {

    private RankContract.View2 view;
    private RankContract.Model model;
    private Context context;

    public RankInfoPresenter(Context context) {
        this.context = context;
        // The context must itself implement View2, because any other context makes this cast throw
        // a ClassCastException.
        this.view = (RankContract.View2) context;
        this.model = new RankInfoModel(context);
    }

    @Override
    public void loadUserRankInfo() {
        view.showProgress();
        model.requestUserRankInfo(
                new ObjectCallback<UserRankBasicInfo>(UserRankBasicInfo.class) {
                    @Override
                    public void onData(UserRankBasicInfo response) throws Exception {
                        view.hideProgress();
                        view.refreshUI(response);
                    }

                    @Override
                    public boolean handleError(int errorCode, String msg) {
                        view.hideProgress();
                        view.onFailure(errorCode, msg);
                        // Returns true once the view has hidden its progress and been told of the
                        // error.
                        return true;
                    }
                }
        );

    }


}
