/*
 * Groups the three interfaces of one model-view-presenter set for reporting an integral event. The
 * presenter asks the model to send the report with a callback, then passes the outcome to the
 * view.
 */
package com.pa.health.insurance.detail.integral;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.callback.BaseCallback;

public class DetailContract {

    public interface IntegralModel {
        void requestIntegral(String application, String dataCode, String productCode, BaseCallback callback);
    }

    public interface IntegralPresenter {
        void loadIntegral(String application, String dataCode, String productCode);
    }

    public interface IntegralView {
        void hideLoadingView();

        void integralEvent(IntegralEvent integralEvent);

        void onIntegralFailure(int code, String message);

        void showLoadingView();
    }
}
