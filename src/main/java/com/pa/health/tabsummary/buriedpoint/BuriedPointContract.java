/*
 * Declares the three interfaces of the buried-point switch flow: a trigger, a sender that takes a
 * callback, and a listener for the result.
 */
package com.pa.health.tabsummary.buriedpoint;

import com.cylevo.callback.BaseCallback;

public class BuriedPointContract {

    public interface BuriedPointSwitch {
        void onSwitch();
    }

    public interface BuriedPointSender {
        void sendBuriedPoint(BaseCallback baseCallback);
    }

    public interface BuriedPointListener {
        void onBuriedPointSwitchSuccess();

        void onBuriedPointSwitchFailure(String message);
    }
}
