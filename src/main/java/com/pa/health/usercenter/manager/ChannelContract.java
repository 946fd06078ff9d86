/*
 * Defines the agent channel list roles: the model requests channels through a callback, the
 * presenter starts loading, and the view shows progress and then the AgentChannelList or an error.
 */
package com.pa.health.usercenter.manager;

import com.pa.health.usercenter.bean.AgentChannelList;
import com.cylevo.callback.BaseCallback;

public class ChannelContract {

    public interface ChannelView {
        void showProgress();
        void hideProgress();
        void success(AgentChannelList message);
        void failure(int errorCode, String message);
    }

    public interface  ChannelPresenter{
        void loadChannels();
    }

    public interface ChannelModel {
        void requestChannels(BaseCallback callback);
    }
}
