/*
 * Groups the three MVP roles for claiming points. The presenter takes requests from the view, and
 * the model returns a Flowable of TopResponse per request. The view receives results with the
 * presenter's arguments echoed back.
 */
package com.health.exercise.integral;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.integral.bean.HealthRecIntegralBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class IntegralContract {

    public interface IntegralPresenter extends Presenter {

        void queryIntegral(String healthParentCode, int eventCode);

        /**
         * The boolean reaches showDrawResult unchanged, where true selects the dialog flow and
         * false hands the message to the callback.
         */
        void drawIntegral(String healthParentCode, String blackBox,  boolean showProgress);//查询taskId领取积分
    }


    public interface IntegralModel extends BaseModel {

        Flowable<TopResponse<HealthQueryIntegralBean>> queryIntegral(String healthParentCode);

        Flowable<TopResponse<HealthRecIntegralBean>> drawIntegral(String healthParentCode, String blackBox);
    }

    public interface IntegralView extends BaseView {

        void showQueryResult(HealthQueryIntegralBean result, String healthParentCode, int eventCode);//领取积分 taskId

        void showDrawResult(HealthRecIntegralBean result, String healthParentCode, boolean showProgress);//点击领取

       void showError(int what, String msg);
    }
}
