/*
 * Declares the view, presenter and model roles for binding a manager code and channel. The
 * presenter checks both inputs and then submits them, and the view receives the resulting
 * MineUser.AgentInfo or an error.
 */
package com.pa.health.usercenter.manager;

import com.pa.health.lib.common.bean.MineUser;
import com.cylevo.callback.BaseCallback;

/**
 * 经理码绑定
 */

public class ManagerContract {

    public interface ManagerView {
        void showProgress();
        void hideProgress();
        void success(MineUser.AgentInfo message);
        void failure(int errorCode, String message);
    }

    public interface  ManagerPresenter{
        /**
         * Returns false when input is rejected, appending the reason to message if message is not
         * null.
         */
        boolean validateInput(String code, String channel,
                              StringBuilder message);
        void submitAgent(String code, String channel);
    }

    public interface ManagerModel {
        void requestAgent(String code, String channel, BaseCallback callback);
    }
}
