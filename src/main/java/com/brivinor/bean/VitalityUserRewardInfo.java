/*
 * Holds a user's reward data: two reward lists, a default coupon-type list, two counts, a
 * nearest-expiry value in minutes and two page links. The three list getters never return null.
 * When a list field is unset, its getter hands back a new empty list, so callers can iterate
 * directly, but anything added to that returned list is not stored. The counts are plain fields
 * set independently of the lists, so nothing keeps them equal to the list lengths.
 */
package com.brivinor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so serialization succeeds only if every stored list element type is
 * serializable too.
 */
public class VitalityUserRewardInfo implements Serializable {

    private List<Vitality.VitalityInfoBean.UserOptionalRewardListBean> userOptionalRewardList;//用户优惠券
    private List<Vitality.VitalityInfoBean.UserScratchRewardListBean> userScratchRewardList;//用户抽奖列表
    /**
     * Unset int fields read as 0, which callers cannot tell apart from a real zero count.
     */
    private int userOptionalRewardSize;//优惠券的数量
    private int latestUserOptionalRewardExpireMinute;//优惠券的最近过期时间
    private String lotteryUrl;//去抽奖页面的链接
    private String rewardRuleUrl;//奖惩规则页面的链接
    private List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> defaultOptionalRewardList;//默认的优惠列表
    private int lotteryInfoSize;//用户的抽奖信息量

    /**
     * Returns a new empty ArrayList on each call while the field is null. Once a list is set, the
     * same instance is returned, so changes to it alter this object.
     */
    public List<Vitality.VitalityInfoBean.UserOptionalRewardListBean> getUserOptionalRewardList() {
        if (userOptionalRewardList == null) {
            return new ArrayList<>();
        }
        return userOptionalRewardList;
    }

    public void setUserOptionalRewardList(List<Vitality.VitalityInfoBean.UserOptionalRewardListBean> userOptionalRewardList) {
        this.userOptionalRewardList = userOptionalRewardList;
    }

    public List<Vitality.VitalityInfoBean.UserScratchRewardListBean> getUserScratchRewardList() {
        if (userScratchRewardList == null) {
            return new ArrayList<>();
        }
        return userScratchRewardList;
    }

    public void setUserScratchRewardList(List<Vitality.VitalityInfoBean.UserScratchRewardListBean> userScratchRewardList) {
        this.userScratchRewardList = userScratchRewardList;
    }

    public int getUserOptionalRewardSize() {
        return userOptionalRewardSize;
    }

    public void setUserOptionalRewardSize(int userOptionalRewardSize) {
        this.userOptionalRewardSize = userOptionalRewardSize;
    }

    public int getLatestUserOptionalRewardExpireMinute() {
        return latestUserOptionalRewardExpireMinute;
    }

    public void setLatestUserOptionalRewardExpireMinute(int latestUserOptionalRewardExpireMinute) {
        this.latestUserOptionalRewardExpireMinute = latestUserOptionalRewardExpireMinute;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> getDefaultOptionalRewardList() {
        if (defaultOptionalRewardList == null) {
            return new ArrayList<>();
        }
        return defaultOptionalRewardList;
    }

    public void setDefaultOptionalRewardList(List<Vitality.VitalityInfoBean.UserOptionalRewardListBean.CouponTypeListBean> defaultOptionalRewardList) {
        this.defaultOptionalRewardList = defaultOptionalRewardList;
    }

    public int getLotteryInfoSize() {
        return lotteryInfoSize;
    }

    public void setLotteryInfoSize(int lotteryInfoSize) {
        this.lotteryInfoSize = lotteryInfoSize;
    }

    public String getRewardRuleUrl() {
        return rewardRuleUrl;
    }

    public void setRewardRuleUrl(String rewardRuleUrl) {
        this.rewardRuleUrl = rewardRuleUrl;
    }
}
