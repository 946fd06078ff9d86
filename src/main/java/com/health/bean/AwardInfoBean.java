/*
 * Daily reward state with status and reward-type constants, plus public fields for yesterday's and
 * today's money, the double flags, the streak count and the totals. It also inherits the canUsed
 * flag. isHasYesterDayHealthGold decides whether yesterday's unclaimed reward exists, and toString
 * writes the fields out as text.
 */
package com.health.bean;

import android.text.TextUtils;

public class AwardInfoBean extends AbstractWalkPageDataUsedBean {
    public static final String STATUS_INIT = "INIT";                   //初始化
    public static final String STATUS_GRANTED = "GRANTED";            //发奖中
    public static final String STATUS_RECEIVED = "RECEIVED";         //已领取
    public static final String STATUS_NOT_RECEIVE = "NOT_RECEIVE"; //未领取
    public static final String BASE_REWARD = "BASE_REWARD";       //基础活动奖励 (签到)
    public static final String RECALL_REWARD = "RECALL_REWARD";   //召回活动奖励
    public long preRewardId;  //发布奖励编号
    public long activityId;  // 昨日的活动编号
    public long userId;//用户编号
    public String preMoney; //昨日金币数
    public boolean isDoublePreMoney;//昨日是否被翻倍领取
    public String preType;//昨日获取金币的模式类型
    public String preStatus;//昨日状态值
    public String nowMoney;//今日的奖励金币
    public boolean isDoubleNowMoney;//今日是否被翻倍领取
    public boolean needHintToast;//是否需要提示Toast
    public int series;  //连续获取了多少次
    public String totalMoney;//总共的金币数
    public String fRule, fDesc;
    public String remainedMoney; //活动奖励总金币数

    /**
     * 是否有昨日健康金
     */
    public boolean isHasYesterDayHealthGold() {
        // All three conditions must hold: status NOT_RECEIVE, a positive reward id and non-empty
        // money text. Example: status "NOT_RECEIVE", id 12 and money "5" give true; the same
        // values with id 0 or money "" give false.
        return TextUtils.equals(STATUS_NOT_RECEIVE, preStatus) && preRewardId > 0 && !TextUtils.isEmpty(preMoney);
    }

    @Override
    public String toString() {
        // Lists every declared field except needHintToast, and leaves out the inherited canUsed
        // flag.
        return "AwardInfoBean{" +
                "preRewardId=" + preRewardId +
                ", activityId=" + activityId +
                ", userId=" + userId +
                ", preMoney='" + preMoney + '\'' +
                ", isDoublePreMoney=" + isDoublePreMoney +
                ", preType='" + preType + '\'' +
                ", preStatus='" + preStatus + '\'' +
                ", nowMoney='" + nowMoney + '\'' +
                ", isDoubleNowMoney=" + isDoubleNowMoney +
                ", series=" + series +
                ", totalMoney='" + totalMoney + '\'' +
                ", fRule='" + fRule + '\'' +
                ", fDesc='" + fDesc + '\'' +
                ", remainedMoney='" + remainedMoney + '\'' +
                '}';
    }
}
