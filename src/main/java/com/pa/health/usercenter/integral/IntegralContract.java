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

import io.reactivex.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the model, presenter and view signatures for the points screen, so each layer depends
 * only on these interfaces.
 */
public interface IntegralContract {
    interface IntegralModel extends BaseModel {
        /**
         * Each model call returns a d_2 that wraps a TopResponse. The presenter subscribes to it
         * and passes the result to the view.
         */
        d_2<TopResponse<LittleBellBean>> getLittleBell();

        d_2<TopResponse<MembersEquityInfo>> getMembersEquity(String upGradeId);

        d_2<TopResponse<JSONObject>> completeTask(String taskId, String blackBox);

        d_2<TopResponse<DrawIntegralEventBean>> drawIntegralEvent(String taskCode, String blackBox, String ip);

        d_2<TopResponse<IntegralCommonConfigurationBean>> getCommonConfig();

        d_2<TopResponse<Object>> getIntegralEvent(String systemRouterPoint, String positionCode);
        //用户任务中心积分
        d_2<TopResponse<MarketUserTaskCenterBean.UserIntegralBean>> getUserIntegralTask();
        //用户任务中心详细任务
        d_2<TopResponse<MarketUserTaskCenterBean>> getUserTaskCenter();
    }

    interface IntegralPresenter extends Presenter {
        void requestLittleBell();

        void requestMembersEquity(String upGradeId);

        void requestCompleteTask(String taskId, String blackBox);

        /**
         * Here the first argument is named taskId, but the model passes it on as taskCode.
         */
        void requestDrawIntegralEvent(String taskId, String blackBox, String ip);

        void requestCommonConfig();

        void requestIntegralEvent(String systemRouterPoint, String positionCode);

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
         * Both task lists and the points figure arrive in one call, so the view draws them
         * together. showAllDatasFailed is the only failure path.
         */
        void showAllDatas(List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> activityTask, List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> taskCenter, String integral);

        void showAllDatasFailed();

    }
}
