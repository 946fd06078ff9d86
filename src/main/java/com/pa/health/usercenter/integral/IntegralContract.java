/*
 * Declares the three roles of the points feature as nested interfaces: a model that exposes each
 * backend call as a Flowable, a presenter whose methods a screen calls, and a view that receives
 * results. Most presenter request methods match one model call, and the two task-list getters
 * match the two task-center model calls. The view callbacks carry results back, some of them as
 * success and failure pairs.
 */
package com.pa.health.usercenter.integral;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.IntegralCommonConfigurationBean;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.DrawIntegralEventBean;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MembersEquityInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface IntegralContract {
    interface IntegralModel extends BaseModel {
        /**
         * Each model call returns a Flowable that wraps a TopResponse. The presenter subscribes to it
         * and passes the result to the view.
         */
        Flowable<TopResponse<LittleBellBean>> getLittleBell();

        /**
         * The grade id is handed on unchanged; the model does no null or empty check.
         */
        Flowable<TopResponse<MembersEquityInfo>> getMembersEquity(String upGradeId);

        Flowable<TopResponse<JSONObject>> completeTask(String taskId, String blackBox);

        Flowable<TopResponse<DrawIntegralEventBean>> drawIntegralEvent(String taskCode, String blackBox, String ip);

        Flowable<TopResponse<IntegralCommonConfigurationBean>> getCommonConfig();

        Flowable<TopResponse<Object>> getIntegralEvent(String systemRouterPoint, String positionCode);
        //用户任务中心积分
        Flowable<TopResponse<MarketUserTaskCenterBean.UserIntegralBean>> getUserIntegralTask();
        //用户任务中心详细任务
        Flowable<TopResponse<MarketUserTaskCenterBean>> getUserTaskCenter();
    }

    /**
     * Nothing here fixes the order of calls; each request method starts one model call.
     */
    interface IntegralPresenter extends Presenter {
        void requestLittleBell();

        void requestMembersEquity(String upGradeId);

        void requestCompleteTask(String taskId, String blackBox);

        /**
         * The first argument lines up with the taskCode parameter of the model's
         * drawIntegralEvent.
         */
        void requestDrawIntegralEvent(String taskId, String blackBox, String ip);

        void requestCommonConfig();

        void requestIntegralEvent(String systemRouterPoint, String positionCode);

        /**
         * Returns concrete ArrayLists rather than Flowables, unlike the matching model calls.
         */
        ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> getUserIntegralTasks();

        ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> loadUserTaskCenter();

        void loadAllDatas();

    }

    interface IntegralView extends BaseView{
        void getIntegralDialogSuccess(LittleBellBean response);

        void setPrivilegeInfo(MembersEquityInfo info);

        void onIntegralEventSuccess(com.alibaba.fastjson.JSONObject response);

        void onIntegralEventFailed(String msg);

        void postDrawIntegralEventSuccess(String msg);

        void postDrawIntegralEventFailed(String msg);

        /**
         * Delivers activity tasks, task-center tasks and the points string in one call;
         * showAllDatasFailed is its only failure path.
         */
        void showAllDatas(List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> activityTask, List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> taskCenter, String integral);

        void showAllDatasFailed();

    }
}
