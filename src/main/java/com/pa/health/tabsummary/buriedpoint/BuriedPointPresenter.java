/*
 * Connects the switch trigger to the sender and turns the sender's callback into listener results.
 * Each onSwitch call sends one request through a sender built from the context. An error passes
 * its message on as a failure, and any response body counts as success without being read.
 */
package com.pa.health.tabsummary.buriedpoint;

import android.content.Context;

import com.cylevo.callback.BaseCallback;

public class BuriedPointPresenter implements BuriedPointContract.BuriedPointSwitch {

    private BuriedPointContract.BuriedPointListener listener;
    private BuriedPointContract.BuriedPointSender sender;

    public BuriedPointPresenter(Context context, BuriedPointContract.BuriedPointListener listener) {
        this.listener = listener;
        this.sender = new BuriedPointSenderImpl(context);
    }

    @Override
    public void onSwitch() {
        sender.sendBuriedPoint(new BaseCallback() {
            @Override
            public boolean handleError(int errCode, String errMessage) {
                listener.onBuriedPointSwitchFailure(errMessage);
                return false;
            }

            @Override
            public void handleBody(String responseData) {
                listener.onBuriedPointSwitchSuccess();
            }
        });
    }
}
