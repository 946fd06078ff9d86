/*
 * Plain serializable data holders for a vitality step-and-reward feature: the outer Vitality
 * object carries a view type plus one nested bean per view, and each nested bean holds the lists
 * of week tasks, rank rows, scratch rewards and startup rewards that a screen reads. Data only
 * flows in through setters and out through getters, with no validation. The one computed path is
 * WeekTaskInfoListBean.getDay, which turns a stored yyyyMMdd start day plus a column index into a
 * day-of-month label. Nothing ties the type field to which nested bean is filled, so callers must
 * check type before reading a bean.
 */
package com.brivinor.bean;

import com.cylevo.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Top-level holder whose int type selects the view, with one nullable field per view; Java
 * serialization covers every nested bean because each one implements Serializable. No
 * serialVersionUID is declared, so the default one is derived from the class shape and adding or
 * renaming a field breaks reading objects serialized before.
 */
public class Vitality implements Serializable {
    /**
     * VITALITY_WU, VITALITY_UP and VITALITY_DOWN are the values carried by
     * VitalityInfoBean.upDown: 0 shows nothing, 1 prompts an upgrade and -1 prompts a downgrade.
     */
    public static final int VITALITY_WU = 0; // 不提示
    public static final int VITALITY_UP = 1; // 提醒升级
    public static final int VITALITY_DOWN = -1; // 提醒降级
    public static final int VITALITY_GO_BUY_PRODUCT = -1; // 引导产品

    /**
     * VITALITY_LEVEL through VITALITY_INVALID are the values compared against the outer type
     * field; for example, type 2 means vitalityChoosenInfo is the bean to read.
     */
    public static final int VITALITY_LEVEL = 1; // 等级视图
    public static final int VITALITY_CHOOSEN = 2; // 二选一

    public static final int VITALITY_STARTUP = 3; // 启动页面
    public static final int VITALITY_OLD_H5 = 4; // 旧版本H5
    public static final int VITALITY_INVALID = 5; // 过期

    /**
     * These are the values of WeekTaskInfoListBean.status; they are not in display order, so
     * compare against the constants rather than testing ranges such as status > 0.
     */
    public static final int WEEK_TASK_NOTSTART = 2; // 任务未开启
    public static final int WEEK_TASK_ONGOING = 0; // 正在进行中
    public static final int WEEK_TASK_completed = 1; // 任务完成
    public static final int WEEK_TASK_uncompleted = -1; // 任务未完成

    /**
     * Values of UpDownInfoBean.hasPrize.
     */
    public static final int HAS_PRIZE_YES = 1; // 升级才有奖励
    public static final int HAS_PRIZE_NO = 0; // 升级无奖励

    /**
     * Values of UserScratchRewardListBean.drawed, which is a separate flag from finished: a reward
     * can be finished (claimable) and still not drawn.
     */
    public static final int DRAWED_NO = 0; // 未领取
    public static final int DRAWED_YES = 1; // 已领取

    /**
     * Values of SportRankInfoListBean.self; 1 marks the row that belongs to the current user.
     */
    public static final int SELF_NO = 0;
    public static final int SELF_YES = 1;

    /**
     * Status codes that no field in this class stores; code that uses them compares them against
     * values taken from outside these beans.
     */
    public static final int VITALITY_OPEN_SUCCESS = 0; // 成功参加
    public static final int BINDING_5INFO = 9; // 未绑定5部曲
    public static final int SCRATCH_REWARD_YES = 1; // 活力已参加
    public static final int SCRATCH_REWARD_NO = 0; // 活力未参加

    /**
     * Defaults to 0, which matches none of the view constants, so an object that was never filled
     * in selects no view.
     */
    private int type; // 当前视图类型 1等级视图 2二选一视图 3活力体验版视图 4旧版本视图
    /**
     * Left null unless set; the field comment says both the level view and the trial view reuse
     * this one bean, so type alone says how to render it.
     */
    private VitalityInfoBean vitalityInfo; // 等级视图或体验版视图
    private VitalityStartupInfoBean vitalityStartupInfo; // 启动页信息
    private VitalityChoosenInfoBean vitalityChoosenInfo; // 二选一视图
    private DisqualityInfoBean disqualityInfo; // 失格信息
    /**
     * Plain page address used by the old-version view; it is only a string and is never parsed
     * here.
     */
    private String vitalityH5Url; // 老H5页面

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VitalityInfoBean getVitalityInfo() {
        return vitalityInfo;
    }

    public void setVitalityInfo(VitalityInfoBean vitalityInfo) {
        this.vitalityInfo = vitalityInfo;
    }

    public VitalityStartupInfoBean getVitalityStartupInfo() {
        return vitalityStartupInfo;
    }

    public void setVitalityStartupInfo(VitalityStartupInfoBean vitalityStartupInfo) {
        this.vitalityStartupInfo = vitalityStartupInfo;
    }

    public VitalityChoosenInfoBean getVitalityChoosenInfo() {
        return vitalityChoosenInfo;
    }

    public void setVitalityChoosenInfo(VitalityChoosenInfoBean vitalityChoosenInfo) {
        this.vitalityChoosenInfo = vitalityChoosenInfo;
    }

    public DisqualityInfoBean getDisqualityInfo() {
        return disqualityInfo;
    }

    public void setDisqualityInfo(DisqualityInfoBean disqualityInfo) {
        this.disqualityInfo = disqualityInfo;
    }

    public String getVitalityH5Url() {
        return vitalityH5Url;
    }

    public void setVitalityH5Url(String vitalityH5Url) {
        this.vitalityH5Url = vitalityH5Url;
    }

    /**
     * Main payload for the level view: progress counters, link strings, and lists of week tasks,
     * rank rows and reward cards. Every list starts as null, so code that renders it must allow
     * for a missing list as well as an empty one.
     */
    public static class VitalityInfoBean implements Serializable {
        private String level; // 活力等级名称
        /**
         * Stored as a bare int; nothing in this class maps it to a weekday or checks its range.
         */
        private int weekTaskDay; // 周一
        private int weekTaskStep; // 距离下一级步数
        private int currentStep; // 当前步数
        private int continousWeekAchieved; // 连续达标周数
        /**
         * Both expiry fields count minutes as whole ints; a caller that needs a time point must
         * add them to its own current time.
         */
        private int latestUserOptionalRewardExpireMinute; // 最近任务奖励刮刮奖过期时间
        private int latestUserScratchRewardExpireMinute; // 最近任务奖励刮刮奖过期时间
        private String howToUpGradeUrl; // 活力怎么升级
        private String vitalityWikiUrl; // 活力wiki
        private String rewardRuleUrl; // 任务奖励规则
        private String sportRankUrl; // 顶端排行榜次序跳转url
        private String lotteryUrl; // 免费抽奖跳转url
        /**
         * Uses the same 1/0/-1 codes as VITALITY_UP, VITALITY_WU and VITALITY_DOWN; the richer
         * details for the prompt sit in upDownInfo.
         */
        private int upDown; // 仅作为跳转类型使用，1-提醒升级 0-不提示，-1-提醒降级
        /**
         * Kept apart from userOptionalRewardList: setting the list does not update this count, so
         * the two can disagree unless the sender keeps them in step.
         */
        private int userOptionalRewardSize; // 任务奖励数
        private List<UserOptionalRewardListBean> userOptionalRewardList; // 可选任务奖励刮刮卡
        private List<WeekTaskInfoListBean> weekTaskInfoList; //周任务列表
        private List<SportRankInfoListBean> sportRankInfoList; //运动排行榜
        /**
         * Like userOptionalRewardSize, this is a standalone count with no list behind it in this
         * class.
         */
        private int lotteryInfoSize; // 抽奖信息
        /**
         * The only field given a default (false); it is UI state that the view sets, rather than
         * data the server sends.
         */
        private boolean isLottery = false; //是否抽奖（UI展示用）
        private List<UserScratchRewardListBean> userScratchRewardList; //连续任务刮刮奖
        private UpDownInfoBean upDownInfo; // 升级降级信息
        /**
         * Reuses the coupon card type from UserOptionalRewardListBean, so default cards and user
         * cards can be shown by the same item code.
         */
        private List<UserOptionalRewardListBean.CouponTypeListBean> defaultOptionalRewardList; // 默认刮刮卡列表

        public String getHowToUpGradeUrl() {
            return howToUpGradeUrl;
        }

        public void setHowToUpGradeUrl(String howToUpGradeUrl) {
            this.howToUpGradeUrl = howToUpGradeUrl;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getUpDown() {
            return upDown;
        }

        public void setUpDown(int upDown) {
            this.upDown = upDown;
        }

        public int getWeekTaskDay() {
            return weekTaskDay;
        }

        public void setWeekTaskDay(int weekTaskDay) {
            this.weekTaskDay = weekTaskDay;
        }

        public int getWeekTaskStep() {
            return weekTaskStep;
        }

        public void setWeekTaskStep(int weekTaskStep) {
            this.weekTaskStep = weekTaskStep;
        }

        public int getCurrentStep() {
            return currentStep;
        }

        public void setCurrentStep(int currentStep) {
            this.currentStep = currentStep;
        }

        public int getContinousWeekAchieved() {
            return continousWeekAchieved;
        }

        public void setContinousWeekAchieved(int continousWeekAchieved) {
            this.continousWeekAchieved = continousWeekAchieved;
        }

        public String getVitalityWikiUrl() {
            return vitalityWikiUrl;
        }

        public void setVitalityWikiUrl(String vitalityWikiUrl) {
            this.vitalityWikiUrl = vitalityWikiUrl;
        }

        public String getRewardRuleUrl() {
            return rewardRuleUrl;
        }

        public void setRewardRuleUrl(String rewardRuleUrl) {
            this.rewardRuleUrl = rewardRuleUrl;
        }

        public String getSportRankUrl() {
            return sportRankUrl;
        }

        public void setSportRankUrl(String sportRankUrl) {
            this.sportRankUrl = sportRankUrl;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public List<UserOptionalRewardListBean> getUserOptionalRewardList() {
            return userOptionalRewardList;
        }

        /**
         * Keeps the given reference as-is; a later change to the caller's list changes this bean
         * as well.
         */
        public void setUserOptionalRewardList(List<UserOptionalRewardListBean> userOptionalRewardList) {
            this.userOptionalRewardList = userOptionalRewardList;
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

        public void setLatestUserOptionalRewardExpireMinute(
                int latestUserOptionalRewardExpireMinute) {
            this.latestUserOptionalRewardExpireMinute = latestUserOptionalRewardExpireMinute;
        }

        public int getLatestUserScratchRewardExpireMinute() {
            return latestUserScratchRewardExpireMinute;
        }

        public void setLatestUserScratchRewardExpireMinute(
                int latestUserScratchRewardExpireMinute) {
            this.latestUserScratchRewardExpireMinute = latestUserScratchRewardExpireMinute;
        }

        public String getLotteryUrl() {
            return lotteryUrl;
        }

        public void setLotteryUrl(String lotteryUrl) {
            this.lotteryUrl = lotteryUrl;
        }

        public int getLotteryInfoSize() {
            return lotteryInfoSize;
        }

        public void setLotteryInfoSize(int lotteryInfoSize) {
            this.lotteryInfoSize = lotteryInfoSize;
        }

        /**
         * Named after the JavaBeans boolean pattern, so tools that introspect the getter and
         * setter see a property called lottery while the field is called isLottery.
         */
        public boolean isLottery() {
            return isLottery;
        }

        public void setLottery(boolean lottery) {
            isLottery = lottery;
        }

        public List<UserScratchRewardListBean> getUserScratchRewardList() {
            return userScratchRewardList;
        }

        public void setUserScratchRewardList(List<UserScratchRewardListBean> userScratchRewardList) {
            this.userScratchRewardList = userScratchRewardList;
        }

        public UpDownInfoBean getUpDownInfo() {
            return upDownInfo;
        }

        public void setUpDownInfo(UpDownInfoBean upDownInfo) {
            this.upDownInfo = upDownInfo;
        }

        public List<WeekTaskInfoListBean> getWeekTaskInfoList() {
            return weekTaskInfoList;
        }

        public void setWeekTaskInfoList(List<WeekTaskInfoListBean> weekTaskInfoList) {
            this.weekTaskInfoList = weekTaskInfoList;
        }

        public List<SportRankInfoListBean> getSportRankInfoList() {
            return sportRankInfoList;
        }

        public void setSportRankInfoList(List<SportRankInfoListBean> sportRankInfoList) {
            this.sportRankInfoList = sportRankInfoList;
        }

        public List<UserOptionalRewardListBean.CouponTypeListBean> getDefaultOptionalRewardList() {
            return defaultOptionalRewardList;
        }

        public void setDefaultOptionalRewardList(List<UserOptionalRewardListBean.CouponTypeListBean> defaultOptionalRewardList) {
            this.defaultOptionalRewardList = defaultOptionalRewardList;
        }

        /**
         * One week of the task calendar: a start day, a status code and per-day results, plus two
         * helpers that label the seven day columns.
         */
        public static class WeekTaskInfoListBean implements Serializable {
            /**
             * Must be a valid eight-digit yyyyMMdd value for getDay to work; the default 0 cannot
             * be parsed, and every getDay call then returns an empty string.
             */
            private int startDay; // 本周第一天 yyyyMMdd
            private int status; // 任务状态 0,正在进行中 1,任务完成 2,未开启 -1,任务未完成
            /**
             * Nothing links the length of achievedList to the seven entries in weeks; a view that
             * indexes both in one loop depends on the sender supplying seven entries.
             */
            private List<Integer> achievedList; // 每天达成
            /**
             * Seven fixed labels with Monday at index 0 and Sunday at index 6. The array is not
             * transient, so it is written out with each serialized instance.
             */
            private String[] weeks = new String[]{"一", "二", "三", "四", "五", "六", "日"};

            public int getStartDay() {
                return startDay;
            }

            public void setStartDay(int startDay) {
                this.startDay = startDay;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<Integer> getAchievedList() {
                return achievedList;
            }

            public void setAchievedList(List<Integer> achievedList) {
                this.achievedList = achievedList;
            }

            /**
             * Direct array lookup: position must be 0 to 6, and any other value throws
             * ArrayIndexOutOfBoundsException, because there is no range check.
             */
            public String getWeek(int position) {
                return weeks[position];

            }

            /**
             * Returns the day of month, as text, of the date position days after startDay. The
             * result is an empty string whenever parsing or date arithmetic throws, so the caller
             * never sees an exception from here.
             */
            public String getDay(int position) {
                String ret = "";
                // The catch swallows every Exception, including a failed parse of a zero or
                // malformed startDay, and leaves ret as the empty string.
                try {
                    int lastDay = getStartDay();

                    Calendar c = Calendar.getInstance();
                    // String concatenation turns the int into its decimal digits before parsing;
                    // DateUtil.parseTime must return epoch milliseconds for setTimeInMillis to get
                    // the right day, and the Calendar uses the default time zone and locale.
                    c.setTimeInMillis(DateUtil.parseTime(lastDay + "", "yyyyMMdd"));
                    // Adding to DAY_OF_YEAR carries into the next month and year. For example, a
                    // week starting on the 29th of a 31-day month gives position 3 as day 1 of the
                    // next month, not day 32.
                    c.add(Calendar.DAY_OF_YEAR, position);

                    // Only the day number is kept, with no leading zero, so day 5 is shown as "5".
                    ret = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                } catch (Exception e) {
                }

                // Holds the day label, or the empty string if the try block threw before setting
                // it.
                return ret;
            }
        }

        /**
         * One row of the step ranking. The numbers that are shown arrive either as ints (rank,
         * step) or as pre-formatted strings, and this class never converts between the two.
         */
        public static class SportRankInfoListBean implements Serializable {
            private int rank;
            /**
             * Compared against SELF_YES and SELF_NO to pick out the current user's row.
             */
            private int self; // 1,本人
            private int step;
            private String kaluli;
            private String km;
            private String avatar;
            private String userName;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getSelf() {
                return self;
            }

            public void setSelf(int self) {
                this.self = self;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public String getKaluli() {
                return kaluli;
            }

            public void setKaluli(String kaluli) {
                this.kaluli = kaluli;
            }

            public String getKm() {
                return km;
            }

            public void setKm(String km) {
                this.km = km;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * A claimable task reward made of several coupon cards to choose from, identified by
         * taskRewardId and expiring after expireMinute minutes.
         */
        public static class UserOptionalRewardListBean implements Serializable {
            private int taskRewardId; // 领取id
            private int source; // 来源
            /**
             * Plain int code: 0 marks a week task and 1 a month task; other values are stored
             * without any check.
             */
            private int weekType; // 0,周任务 1,月任务
            private int expireMinute; // 过期时间（分钟）
            /**
             * Starts as null; when set, the view shows one card per entry.
             */
            private List<CouponTypeListBean> couponTypeList; // 刮刮卡列表

            public int getTaskRewardId() {
                return taskRewardId;
            }

            public void setTaskRewardId(int taskRewardId) {
                this.taskRewardId = taskRewardId;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getWeekType() {
                return weekType;
            }

            public void setWeekType(int weekType) {
                this.weekType = weekType;
            }

            public int getExpireMinute() {
                return expireMinute;
            }

            public void setExpireMinute(int expireMinute) {
                this.expireMinute = expireMinute;
            }

            public List<CouponTypeListBean> getCouponTypeList() {
                return couponTypeList;
            }

            public void setCouponTypeList(List<CouponTypeListBean> couponTypeList) {
                this.couponTypeList = couponTypeList;
            }

            /**
             * A single prize option. The value and unit fields are strings, so the amount is shown
             * exactly as sent and no arithmetic is done on it.
             */
            public static class CouponTypeListBean implements Serializable {
                private String title; // 奖项类型
                private String value; // 奖项数额
                private String image; // 奖项图径
                private String unit; // 奖项单位(张、个)
                private int couponTypeId; // 奖项id
                private String desc; // 描述

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public int getCouponTypeId() {
                    return couponTypeId;
                }

                public void setCouponTypeId(int couponTypeId) {
                    this.couponTypeId = couponTypeId;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }

        /**
         * A scratch reward flattened into a single row: it merges the prize fields of
         * CouponTypeListBean with claim state, and adds the button text for the drawn and
         * not-yet-drawn states.
         */
        public static class UserScratchRewardListBean implements Serializable {
            private int taskRewardId; // 领取id
            private int source; // 来源
            private String title;
            private String value; // 奖项数额
            private String image; // 奖项图径
            private String unit; // 奖项单位(张、个)
            private int couponTypeId; // 奖项id
            private String desc; // 描述
            private String leftTitle; //左标题
            /**
             * Button text to show when drawed equals DRAWED_YES; buttonDesc covers the case where
             * it does not.
             */
            private String afterDarwButtonDesc;//已领取状态文案
            private String buttonDesc;// 未领取状态文案
            private int weekType; // 0,周任务 1,月任务
            private int expireMinute; // 过期时间（分钟）
            /**
             * Compared against DRAWED_YES and DRAWED_NO.
             */
            private int drawed; // 是否已领取，0未领取，1已经领取
            /**
             * Only the value 1 means claimable; 0, negative or any other number all count as not
             * claimable, so test for equality with 1.
             */
            private int finished; // 是否可领取，1-可领取，其他不可领取

            public String getLeftTitle() {
                return leftTitle;
            }

            public void setLeftTitle(String leftTitle) {
                this.leftTitle = leftTitle;
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public String getAfterDarwButtonDesc() {
                return afterDarwButtonDesc;
            }

            public void setAfterDarwButtonDesc(String afterDarwButtonDesc) {
                this.afterDarwButtonDesc = afterDarwButtonDesc;
            }

            public int getTaskRewardId() {
                return taskRewardId;
            }

            public void setTaskRewardId(int taskRewardId) {
                this.taskRewardId = taskRewardId;
            }

            public int getExpireMinute() {
                return expireMinute;
            }

            public void setExpireMinute(int expireMinute) {
                this.expireMinute = expireMinute;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getWeekType() {
                return weekType;
            }

            public void setWeekType(int weekType) {
                this.weekType = weekType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(int couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public int getDrawed() {
                return drawed;
            }

            public void setDrawed(int drawed) {
                this.drawed = drawed;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getFinished() {
                return finished;
            }

            public void setFinished(int finished) {
                this.finished = finished;
            }
        }

        /**
         * Details for the level-change prompt: the level moved from and to, whether a prize comes
         * with it, and an insurance name as display text.
         */
        public static class UpDownInfoBean implements Serializable {
            private String insuranceName;
            private String fromLevel;
            private String toLevel;
            private int hasPrize; // 0,无奖励 1,有奖励
            /**
             * Only 0 means an upgrade, and any other value means a downgrade. This is the opposite
             * convention to upDown, where 1 means upgrade, so the two flags must not be compared
             * directly.
             */
            private int upgrade; // 0,升级 !0,降级

            public int getUpgrade() {
                return upgrade;
            }

            public void setUpgrade(int upgrade) {
                this.upgrade = upgrade;
            }

            public String getToLevel() {
                return toLevel;
            }

            public void setToLevel(String toLevel) {
                this.toLevel = toLevel;
            }

            public int getHasPrize() {
                return hasPrize;
            }

            public void setHasPrize(int hasPrize) {
                this.hasPrize = hasPrize;
            }

            public String getFromLevel() {
                return fromLevel;
            }

            public void setFromLevel(String fromLevel) {
                this.fromLevel = fromLevel;
            }

            public String getInsuranceName() {
                return insuranceName;
            }

            public void setInsuranceName(String insuranceName) {
                this.insuranceName = insuranceName;
            }
        }
    }

    /**
     * Data for the startup view: a user count, slogan texts, a banner, two reward lists and share
     * details. Each starts as null until a setter fills it.
     */
    public static class VitalityStartupInfoBean implements Serializable {
        private int userTotal;
        private String sologan;
        private String startupSologan;
        private String bannerUrl;
        /**
         * The field name and its accessors spell the word as continous, while the element class
         * spells it Continuous; code that maps names must use these spellings as written.
         */
        private List<ContinuousWeeksRewardListBean> continousWeeksRewardList;
        private List<WeekRewardListBean> weekRewardList;
        private ShareInfoBean shareInfo;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getUserTotal() {
            return userTotal;
        }

        public void setUserTotal(int userTotal) {
            this.userTotal = userTotal;
        }

        public String getSologan() {
            return sologan;
        }

        public void setSologan(String sologan) {
            this.sologan = sologan;
        }

        public String getStartupSologan() {
            return startupSologan;
        }

        public void setStartupSologan(String startupSologan) {
            this.startupSologan = startupSologan;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public List<ContinuousWeeksRewardListBean> getContinousWeeksRewardList() {
            return continousWeeksRewardList;
        }

        public void setContinousWeeksRewardList(List<ContinuousWeeksRewardListBean> continousWeeksRewardList) {
            this.continousWeeksRewardList = continousWeeksRewardList;
        }

        public List<WeekRewardListBean> getWeekRewardList() {
            return weekRewardList;
        }

        public void setWeekRewardList(List<WeekRewardListBean> weekRewardList) {
            this.weekRewardList = weekRewardList;
        }

        /**
         * Shares its image field with WeekRewardListBean through BaseWeeksRewardListBean, so code
         * that only needs the picture can treat items from either list as the base type.
         */
        public static class ContinuousWeeksRewardListBean extends BaseWeeksRewardListBean implements Serializable {
            private String title;
            private String value;
            private String unit;
            private String desc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

        }

        /**
         * Declares the same four text fields as ContinuousWeeksRewardListBean, but the two classes
         * are separate types, so one list cannot be assigned to a field declared for the other.
         */
        public static class WeekRewardListBean extends BaseWeeksRewardListBean implements Serializable {
            private String title;
            private String value;
            private String unit;
            private String desc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

        }

        /**
         * Common parent that supplies image to both reward item classes. The field is protected,
         * so subclasses can set it without the setter.
         */
        public static class BaseWeeksRewardListBean implements Serializable {
            protected String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Data handed to a share action: a link, a title, a description and an image reference,
         * all strings, none of them checked here.
         */
        public static class ShareInfoBean implements Serializable {
            private String url;
            private String title;
            private String desc;
            private String image;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

        }
    }

    /**
     * Payload for the two-choice view (VITALITY_CHOOSEN). The old and new options are separate
     * beans, and only the old option carries a url.
     */
    public static class VitalityChoosenInfoBean implements Serializable {
        private OldVitalityInfoBean oldVitalityInfo;
        private NewVitalityInfoBean newVitalityInfo;

        public OldVitalityInfoBean getOldVitalityInfo() {
            return oldVitalityInfo;
        }

        public void setOldVitalityInfo(OldVitalityInfoBean oldVitalityInfo) {
            this.oldVitalityInfo = oldVitalityInfo;
        }

        public NewVitalityInfoBean getNewVitalityInfo() {
            return newVitalityInfo;
        }

        public void setNewVitalityInfo(NewVitalityInfoBean newVitalityInfo) {
            this.newVitalityInfo = newVitalityInfo;
        }

        public static class NewVitalityInfoBean implements Serializable {
            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class OldVitalityInfoBean implements Serializable {
            private String title;
            private String desc;
            /**
             * Link to follow when the old option is chosen; the new option has no such field.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Shown when the user loses their level: the level held before and an insurance name. hasPrize
     * uses 0/1, which are the same numbers as HAS_PRIZE_NO and HAS_PRIZE_YES.
     */
    public static class DisqualityInfoBean implements Serializable {
        private int hasPrize; // 0,不是活力奖励 1,活力奖励
        private String insuranceName;
        private String fromLevel;

        public int getHasPrize() {
            return hasPrize;
        }

        public void setHasPrize(int hasPrize) {
            this.hasPrize = hasPrize;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getFromLevel() {
            return fromLevel;
        }

        public void setFromLevel(String fromLevel) {
            this.fromLevel = fromLevel;
        }
    }
}
