/*
 * Drives the channel list screen. loadChannels shows progress and asks ChannelModelImpl for the
 * list. When the reply arrives, it passes the parsed AgentChannelList, or the error code and
 * message, to the view and hides progress on both paths.
 */
package com.pa.health.usercenter.manager;

import android.content.Context;

import com.pa.health.usercenter.bean.AgentChannelList;
import com.cylevo.callback.ObjectCallback;

public class ChannelPresenterImpl implements ChannelContract.ChannelPresenter {

    private ChannelContract.ChannelView view;
    private ChannelContract.ChannelModel model;

    public ChannelPresenterImpl(Context context) {
        // The context must implement ChannelView, or this cast throws ClassCastException; the same
        // context also builds the model's InsuranceApi.
        view = (ChannelContract.ChannelView) context;
        model = new ChannelModelImpl(context);
    }

    @Override
    public void loadChannels() {
        view.showProgress();
        model.requestChannels(new ObjectCallback<AgentChannelList>(AgentChannelList.class) {
            @Override
            public void onData(AgentChannelList items) throws Exception {
                // On success the view gets the data before progress is hidden, the reverse of the
                // order on the error path.
                view.success(items);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.failure(errorCode, errorMsg);
                return true;
            }
        });
    }
}
