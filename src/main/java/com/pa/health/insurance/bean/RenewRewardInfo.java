/*
 * Holds the data for a daily-step reward screen on a renewed policy: the policy and order
 * identifiers, today's step count, the days met this month, the daily target, upload and claim
 * flags, and a list of reward categories that each hold their own list of rewards. The three
 * classes nest as a plain tree of serializable beans, filled through setters and read through
 * getters, with no logic beyond one null default. Nothing is computed or checked here, so parsing
 * the numeric text fields and validating the flag values is left to whoever reads the object.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class RenewRewardInfo implements Serializable {
    /**
     * Fixed serial version, so a serialized instance can still be read back after compatible field
     * changes; changing the number makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 7087103220049610861L;
    /**
     * insuranceName : 保险名称
     * orderNo : 公共订单号（单独续保时，和subplicyNo一致）
     * stepsForToday : 当日的步数
     * achievedDays : 本月已经达标了的天数
     * stepsForEachDay : 一天走多少步
     * isValid : 0：今天没上传步数，1:今天上传了步数
     * isTaken : 0：未领取过奖励，1：已经领取过奖励，2：领取过实物，3：领取过京东卡券
     * tipIntro : 天天走路享惊喜提醒
     * rewardTypelList : [{"rewardTypeName":"奖励分类名称","rewardTypeId":"奖励分类Id","desc":"奖励的描述","rewardlList":[{"rewardId":"奖励Id","rewardName":"奖励名称","target":"奖励目标描述","status":"-1:未达标，0：未领取，1：已领取","amout":"金额"}]}]
     * ruleIntroUrl : 活动规则图页面的链接
     */

    private String insuranceName;
    private String policyId;
    private String policyNo;
    private String subPolicyNo;
    private String orderNo;
    /**
     * Step counts and day counts are kept as text, not numbers, so a caller comparing
     * stepsForToday against stepsForEachDay must parse both and handle null or non-numeric values
     * itself.
     */
    private String stepsForToday;
    private String achievedDays;
    private String stepsForEachDay;
    /**
     * isValid and isTaken are primitive ints, so a new instance holds 0 for both, which the codes
     * in the doc comment above read as not uploaded and not taken until a setter says otherwise.
     */
    private int isValid;
    private int isTaken;
    private String tipIntro;
    private String ruleIntroUrl;
    /**
     * Serializing this object also serializes this list, so the List implementation held here must
     * itself be serializable; the getter hands back this same reference, so edits made through it
     * change this object.
     */
    private List<RewardTypelListBean> rewardTypelList;

    /**
     * Four int codes, 0 to 3. No method in this class refers to them, and their values overlap the
     * isTaken codes without being tied to that field here, so their meaning comes from the code
     * that compares against them.
     */
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_JINGDONG = 1;
    public static final int TYPE_VALID_NO = 2;
    public static final int TYPE_TAKEN_NO = 3;

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getSubPolicyNo() {
        return subPolicyNo;
    }

    public void setSubPolicyNo(String subPolicyNo) {
        this.subPolicyNo = subPolicyNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStepsForToday() {
        return stepsForToday;
    }

    public void setStepsForToday(String stepsForToday) {
        this.stepsForToday = stepsForToday;
    }

    public String getAchievedDays() {
        return achievedDays;
    }

    public void setAchievedDays(String achievedDays) {
        this.achievedDays = achievedDays;
    }

    public String getStepsForEachDay() {
        return stepsForEachDay;
    }

    public void setStepsForEachDay(String stepsForEachDay) {
        this.stepsForEachDay = stepsForEachDay;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getIsTaken() {
        return isTaken;
    }

    public void setIsTaken(int isTaken) {
        this.isTaken = isTaken;
    }

    public String getTipIntro() {
        return tipIntro;
    }

    public void setTipIntro(String tipIntro) {
        this.tipIntro = tipIntro;
    }

    public List<RewardTypelListBean> getRewardTypelList() {
        return rewardTypelList;
    }

    public void setRewardTypelList(List<RewardTypelListBean> rewardTypelList) {
        this.rewardTypelList = rewardTypelList;
    }

    public String getRuleIntroUrl() {
        return ruleIntroUrl;
    }

    public void setRuleIntroUrl(String ruleIntroUrl) {
        this.ruleIntroUrl = ruleIntroUrl;
    }

    /**
     * One reward category: its name, id and description and the rewards inside it, along with text
     * fields for progress toward the next target and a recommendation.
     */
    public static class RewardTypelListBean implements Serializable {
        private static final long serialVersionUID = -8801187682322670199L;
        /**
         * rewardTypeName : 奖励分类名称
         * rewardTypeId : 奖励分类Id
         * desc : 奖励的描述
         * rewardlList : [{"rewardId":"奖励Id","rewardName":"奖励名称","target":"奖励目标描述","status":"-1:未达标，0：未领取，1：已领取","amout":"金额"}]
         */

        private String rewardTypeName;
        private String rewardTypeId;
        private String desc;
        private List<RewardlListBean> rewardlList;

        /**
         * These four fields are not listed in the doc comment above; like the rest, they are plain
         * text and no relation between them is enforced.
         */
        private String daysToNextTarget;
        private String rewardTypeDesc;
        private String rewardsToNextTarget;
        private String recommendation;

        public String getRewardTypeName() {
            return rewardTypeName;
        }

        public void setRewardTypeName(String rewardTypeName) {
            this.rewardTypeName = rewardTypeName;
        }

        public String getRewardTypeId() {
            return rewardTypeId;
        }

        public void setRewardTypeId(String rewardTypeId) {
            this.rewardTypeId = rewardTypeId;
        }

        public String getRewardTypeDesc() {
            return rewardTypeDesc;
        }

        public void setRewardTypeDesc(String rewardTypeDesc) {
            this.rewardTypeDesc = rewardTypeDesc;
        }

        public String getDaysToNextTarget() {
            return daysToNextTarget;
        }

        public void setDaysToNextTarget(String daysToNextTarget) {
            this.daysToNextTarget = daysToNextTarget;
        }

        public String getRewardsToNextTarget() {
            return rewardsToNextTarget;
        }

        public void setRewardsToNextTarget(String rewardsToNextTarget) {
            this.rewardsToNextTarget = rewardsToNextTarget;
        }

        public String getRecommendation() {
            return recommendation;
        }

        public void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        /**
         * Never returns null: a missing description comes back as an empty string, so callers can
         * display or concatenate it without a null check, while the field itself keeps null and is
         * serialized that way.
         */
        public String getDesc() {
            if (desc == null) {
                return "";
            }
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<RewardlListBean> getRewardlList() {
            return rewardlList;
        }

        public void setRewardlList(List<RewardlListBean> rewardlList) {
            this.rewardlList = rewardlList;
        }

        /**
         * One reward in a category. status is an int, so an unset reward reads 0, which the doc
         * comment maps to not yet claimed rather than to -1, target not met.
         */
        public static class RewardlListBean implements Serializable {
            private static final long serialVersionUID = -4497929892546466661L;
            /**
             * rewardId : 奖励Id
             * rewardName : 奖励名称
             * target : 奖励目标描述
             * status : -1:未达标，0：未领取，1：已领取
             * amout : 金额
             */

            private String rewardId;
            private String rewardName;
            private String target;
            private int status;
            /**
             * The amount is text, not a number, so it keeps whatever formatting it was given and
             * must be parsed before any arithmetic.
             */
            private String amout;
            private String awardLevel;

            public String getRewardId() {
                return rewardId;
            }

            public void setRewardId(String rewardId) {
                this.rewardId = rewardId;
            }

            public String getRewardName() {
                return rewardName;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAmout() {
                return amout;
            }

            public void setAmout(String amout) {
                this.amout = amout;
            }


            /**
             * awardLevel is absent from the doc comment above and is stored as given, with no link
             * to status or target.
             */
            public String getAwardLevel() {
                return awardLevel;
            }

            public void setAwardLevel(String awardLevel) {
                this.awardLevel = awardLevel;
            }
        }
    }
}
