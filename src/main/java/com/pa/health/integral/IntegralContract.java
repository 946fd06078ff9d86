/*
 * Defines the integral event flow: a presenter that submits an event, an API that sends it with a
 * callback, and a view that receives the event, errors and progress changes.
 */
package com.pa.health.integral;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.callback.BaseCallback;

public class IntegralContract {

    public interface IntegralPresenter{
        void submitIntegral(String type,String key,String operateType);
    }

    public interface IntegralView{
        void integralEvent(IntegralEvent event);
        void onIntegralFailure(int errCode,String errMsg);
        void showProgress();
        void hideProgress();
    }

    public interface IntegralApi{
        void requestIntegral(String type,String key,String operateType,BaseCallback callback);
    }

}
