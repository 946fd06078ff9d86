/*
 * Groups the three interfaces of the reward screen: the presenter turns view actions into
 * repository requests, and the repository's callbacks come back through the presenter to the view
 * methods.
 */
package com.brivinor.updownlevel;

import com.cylevo.callback.BaseCallback;
import com.brivinor.bean.Vitality;

/**
 * 契约类
 */
public class UpDownLevelContract {

    /**
     * Implemented by the activity; the presenter pairs showProgress with hideProgress around each
     * request it sends, then calls one result or error method.
     */
    public interface RewardView {

        /** 请求数据异常 */
        void setHttpException(String message);

        /** 返回个人信息 */
        void vitalityUserRewardInfoSuccess(Vitality vitality);

        /** 点击查看奖励规则 */
        void rewardRuleUrl(String url);

        /** 开启进度对话框 */
        void showProgress();

        /** 隐藏进度对话框 */
        void hideProgress();

        /** 显示放弃 */
        void showGiveUpDialog();

        /** 领取完成 */
        void rewardComplete();
    }

    public interface RewardPresenter {
        /** 加载信息 */
        void loadRewardInfo(Vitality vitality);

        /** 获取奖励规则 */
        void openRewardRule();

        /** 检查是否可以放弃 */
        void checkGiveUp();

        /** 应用V2奖励 */
        void applyV2Reward(Vitality vitality);

        /** 放弃 */
        void giveUp();

        /** 应用V3奖励 */
        void applyV3Reward(Vitality vitality);
    }

    /**
     * Each method takes a generic callback, so the caller chooses the result type, as the
     * presenter does with ObjectCallback.
     */
    public interface RewardRepository {
        /** 查询 */
        void queryRewardInfo(BaseCallback baseCallback);

        /** 查询剩余数量 */
        void queryLeftCount(BaseCallback baseCallback);

        /** 放弃 */
        void giveUpReward(BaseCallback baseCallback);
    }

}
