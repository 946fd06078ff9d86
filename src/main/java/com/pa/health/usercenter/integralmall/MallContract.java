/*
 * Groups three mall callback interfaces: a view contract for errors, points, loading and lost
 * routes, a result listener that takes a BaseCallback, and a back hook.
 */
package com.pa.health.usercenter.integralmall;

import com.pa.health.lib.common.bean.UserIntegral;
import com.cylevo.callback.BaseCallback;

public class MallContract {
    public interface MallView {
        void showError(String message);

        void showIntegral(UserIntegral userIntegral);

        void hideLoading();

        void onRouteLost();
    }

    public interface MallResultListener {
        public void handleResult(BaseCallback response);
    }

    public interface MallBackListener {
        void onBack();
    }

}
