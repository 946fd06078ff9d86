/*
 * Groups the three interfaces of the profile screen's MVP split. The view gets progress, refresh
 * and error callbacks, the presenter starts a load by phone number, and the fetcher runs the
 * request and reports through a callback.
 */
package com.cylevo.mine;

import com.cylevo.callback.BaseCallback;

public class MineContract {
    /**
     * MVP - V View接口
     */
    public interface MineView {

        void hideProgress();

        /**
         * 刷新个人信息
         */
        void refreshMyInfo();

        void setHttpException(String message);
    }

    /**
     * MVP - P Presenter接口
     */
    public interface UserInfoPresenter {
        void loadUserInfo(String phone);
    }

    /**
     * MVP - M Fetcher接口
     */
    public interface UserInfoFetcher {
        void fetchUserInfo(String phone, BaseCallback callback);
    }
}
