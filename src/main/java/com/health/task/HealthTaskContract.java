/*
 * Groups the model, view and presenter interfaces for the club screen. The presenter drives the
 * model with a BaseCallback and reports to the view. The view has separate success and error
 * methods for joining and for the member-contract check, and it has show and hide progress calls.
 */
package com.health.task;

import com.health.bean.HelloRunJoinResponseBean;
import com.cylevo.callback.BaseCallback;

public class HealthTaskContract {

    public interface ClubModel {
        void joinClub(String platformMemberId, String mobilePhoneNo, String customerName, String openId, BaseCallback callback);

        void fetchMemberContract(BaseCallback callback);
    }

    public interface ClubView {
        void joinHelloRunClub(HelloRunJoinResponseBean bean);
        void setHttpException(String msg);
        void getDeteminUserInfo(String status);
        void setDeteminUserInfoHttpException(String msg);
        void showProgress();
        void hideProgress();
    }

    public interface ClubPresenter {
        void joinClub(String platformMemberId, String mobilePhoneNo, String customerName,String openId);
        void checkMemberContract();
    }
}
