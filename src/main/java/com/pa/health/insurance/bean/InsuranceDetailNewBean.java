/*
 * Holds the data behind one insurance product's detail screen as a serializable bean. It covers
 * the product's id, category, plans, price, images, notice links and duty list, plus nested beans
 * for the floating window, studio link, online appointment conditions, pop-up images, join
 * message, plans and back-retention settings. Nearly every member is a plain getter and setter
 * over a private field, with no validation. Lists are stored and returned as the same reference,
 * not copied. Many switches are kept as Strings or ints rather than booleans, and their accepted
 * values are set by the code that produces and reads them. The only conversion logic is
 * getTypeEnum, which turns the int type into a TYPE constant through TYPE.valueOf(int).
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceDetailNewBean implements Serializable {

    /**
     * Public int constant shared with other code; as a static final primitive it is inlined into
     * callers at compile time, so changing it needs those callers recompiled.
     */
    public final static int FLAG_NOT_FROM_V = 2;
    /**
     * Fixed stream id for Java serialization; keeping it unchanged lets instances serialized
     * earlier still be read after compatible field changes, while changing it makes those streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1889539479865878201L;
    /**
     * Kept as a String rather than a boolean, so callers must compare it against the agreed text
     * value; null means it was never set.
     */
    private String isShowCalc;                  //是否展示去计算
    /**
     * 浮窗
     */
    private FloatWindowBean floatWindow;
    /**
     * 是否在保险详情页请求算价
     */
    private String isCalcPrice;
    /**
     * 售前状态
     */
    private String effectStatus;

    /**
     * 售前校验 开关
     **/
    private String isValidateInsuranceDuty;

    /**
     * 保险详情弹框
     */
    private InsuranceDetailActivity insuranceDetailActivity;

    /**
     * 投保呈现消息
     */
    private JoinHrcMessage joinHrcMessage;
    /**
     * 限制类型
     */
    private int insuranceArrangeLimit;
    private StudioBean studio;
    /**
     * 保险详情评论
     */
    private InsuranceDetailComment comment;

    /**
     * 短视频
     */
    private List<InsuranceDetailVideo> shortVideo;

    /**
     * Raw category code; getTypeEnum maps 1 to 4 onto TYPE, and the default 0 of an unset field
     * maps to null.
     */
    private int type;                                  // 分类，见 TYPE
    private String insuranceId;
    private List<InsPlan> insPlans;
    /**
     * A float here, while the per-duty minPrice in InsuranceDutyDisplayBean is a String, so
     * comparing the two needs a conversion.
     */
    private float minPrice;
    private String insuranceName;                       //保险名称
    private String appDetailImage;                      //图片地址
    private String webDetailImage;                     //图片地址
    private String productIntroductionUrl;              //保险介绍h5地址
    private String healthNoticeUrl;                     //告知书
    /**
     * An int switch, unlike the String switches elsewhere in this class; it reads 0 when never
     * set.
     */
    private int showHealthNotice;                       //是否呈现告知书
    private String shareInfoH5;             //分享
    private List<InsuranceArrange> insuranceArrange;
    private String underWrite;              //承保公司
    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;                 // 责任列表
    private String showShareCoverage;       //保险保障详情的显示标志
    /**
     * Element type is left as Object, so readers must check and cast each entry themselves.
     */
    private List<Object> headlines;         //资讯链接列表
    private String effectTip;

    public String getIsShowCalc() {
        return isShowCalc;
    }

    public void setIsShowCalc(String isShowCalc) {
        this.isShowCalc = isShowCalc;
    }

    /**
     * Declared between accessor methods, but it is an ordinary private field like the others and
     * is part of the serialized state.
     */
    private OnlineCondition serviceOnlineConf;
    /**
     * 操作区域的配置
     */
    public List<InsuranceDetailConfigDatas> operationNormalConfigDatas;

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    /**
     * The list is returned as stored, not copied, so changes a caller makes to it show up in this
     * bean.
     */
    public List<InsPlan> getInsPlans() {
        return insPlans;
    }

    public void setInsPlans(List<InsPlan> insPlans) {
        this.insPlans = insPlans;
    }

    public String getAppDetailImage() {
        return appDetailImage;
    }

    public void setAppDetailImage(String appDetailImage) {
        this.appDetailImage = appDetailImage;
    }

    public String getWebDetailImage() {
        return webDetailImage;
    }

    public void setWebDetailImage(String webDetailImage) {
        this.webDetailImage = webDetailImage;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public String getProductIntroductionUrl() {
        return productIntroductionUrl;
    }

    public void setProductIntroductionUrl(String productIntroductionUrl) {
        this.productIntroductionUrl = productIntroductionUrl;
    }

    public String getHealthNoticeUrl() {
        return healthNoticeUrl;
    }

    public void setHealthNoticeUrl(String healthNoticeUrl) {
        this.healthNoticeUrl = healthNoticeUrl;
    }

    public int getShowHealthNotice() {
        return showHealthNotice;
    }

    public void setShowHealthNotice(int showHealthNotice) {
        this.showHealthNotice = showHealthNotice;
    }

    public int getType() {
        return type;
    }

    /**
     * Converts the raw type through TYPE.valueOf(int): type 3 gives JIATING_INSURANCE, while 0
     * (never set) or 5 gives null, so callers that switch on the result must check for null first.
     */
    public InsuranceDetailNewBean.TYPE getTypeEnum() {
        return TYPE.valueOf(getType());
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareInfoH5() {
        return shareInfoH5;
    }

    public void setShareInfoH5(String shareInfoH5) {
        this.shareInfoH5 = shareInfoH5;
    }

    public List<InsuranceArrange> getInsuranceArrange() {
        return insuranceArrange;
    }

    public void setInsuranceArrange(List<InsuranceArrange> insuranceArrange) {
        this.insuranceArrange = insuranceArrange;
    }

    public String getUnderWrite() {
        return underWrite;
    }

    public void setUnderWrite(String underWrite) {
        this.underWrite = underWrite;
    }

    public String getShowShareCoverage() {
        return showShareCoverage;
    }

    public void setShowShareCoverage(String showShareCoverage) {
        this.showShareCoverage = showShareCoverage;
    }

    public List<Object> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<Object> headlines) {
        this.headlines = headlines;
    }

    public String getEffectTip() {
        return effectTip;
    }

    public void setEffectTip(String effectTip) {
        this.effectTip = effectTip;
    }

    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }

    public OnlineCondition getServiceOnlineConf() {
        return serviceOnlineConf;
    }

    public void setServiceOnlineConf(OnlineCondition serviceOnlineConf) {
        this.serviceOnlineConf = serviceOnlineConf;
    }

    public String getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(String effectStatus) {
        this.effectStatus = effectStatus;
    }

    public String getIsValidateInsuranceDuty() {
        return isValidateInsuranceDuty;
    }

    public void setIsValidateInsuranceDuty(String isValidateInsuranceDuty) {
        this.isValidateInsuranceDuty = isValidateInsuranceDuty;
    }

    public InsuranceDetailActivity getInsuranceDetailActivity() {
        return insuranceDetailActivity;
    }

    public void setInsuranceDetailActivity(InsuranceDetailActivity insuranceDetailActivity) {
        this.insuranceDetailActivity = insuranceDetailActivity;
    }

    public JoinHrcMessage getJoinHrcMessage() {
        return joinHrcMessage;
    }

    public void setJoinHrcMessage(JoinHrcMessage joinHrcMessage) {
        this.joinHrcMessage = joinHrcMessage;
    }

    public int getInsuranceArrangeLimit() {
        return insuranceArrangeLimit;
    }

    public void setInsuranceArrangeLimit(int insuranceArrangeLimit) {
        this.insuranceArrangeLimit = insuranceArrangeLimit;
    }

    public StudioBean getStudio() {
        return studio;
    }

    public void setStudio(StudioBean studio) {
        this.studio = studio;
    }

    public InsuranceDetailComment getComment() {
        return comment;
    }

    public void setComment(InsuranceDetailComment comment) {
        this.comment = comment;
    }

    public List<InsuranceDetailVideo> getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(List<InsuranceDetailVideo> shortVideo) {
        this.shortVideo = shortVideo;
    }

    public InsuranceDetailNewBean.FloatWindowBean getFloatWindow() {
        return floatWindow;
    }

    public void setFloatWindow(InsuranceDetailNewBean.FloatWindowBean floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * Declared down among the accessors; holds the retention settings, whose fields are public and
     * read directly.
     */
    private InsuranceDetailNewBean.TraceBack insuranceDetailBack;//返回挽留

    public InsuranceDetailNewBean.TraceBack getInsuranceDetailBack() {
        return insuranceDetailBack;
    }

    public void setInsuranceDetailBack(InsuranceDetailNewBean.TraceBack insuranceDetailBack) {
        this.insuranceDetailBack = insuranceDetailBack;
    }

    public String getIsCalcPrice() {
        return isCalcPrice;
    }

    public void setIsCalcPrice(String isCalcPrice) {
        this.isCalcPrice = isCalcPrice;
    }

    /**
     * Times and sort order are kept as Strings and are not parsed here, so any ordering or
     * time-window check must parse them where they are used.
     */
    public static class FloatWindowBean implements Serializable {
        private String floatImg;
        private String popImg;
        private String status;
        private String beginTime;
        private String endTime;
        private String sortNo;

        public String getFloatImg() {
            return floatImg;
        }

        public void setFloatImg(String floatImg) {
            this.floatImg = floatImg;
        }

        public String getPopImg() {
            return popImg;
        }

        public void setPopImg(String popImg) {
            this.popImg = popImg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }
    }

    public static class StudioBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Appointment settings; the counters are ints that read 0 when absent, and the two title lines
     * start as empty strings instead of null.
     */
    public static class OnlineCondition implements Serializable {
        /**
         * 是否有预约权限
         **/
        private String isCaught;

        /**
         * 促成数
         **/
        private int caughtNum;

        /**
         * 更新时长
         **/
        private int intervalDays;

        /**
         * 是否有促成单预约资格
         **/
        private String isMakeAppoint;
        /**
         * 预约剩余数
         **/
        private int appointNum;
        /**
         * 预约描述第一行
         **/
        private String appointFirstTitle = "";
        /**
         * 预约描述第二行
         **/
        private String appointSecondTitle = "";

        /**
         * 预约备注
         **/
        private String appointRemark;
        /**
         * 预约取消按钮
         **/
        private String appointCancelButton;
        /**
         * 预约确定按钮
         **/
        private String appointConfirmButton;

        public String getIsCaught() {
            return isCaught;
        }

        public void setIsCaught(String isCaught) {
            this.isCaught = isCaught;
        }

        public int getCaughtNum() {
            return caughtNum;
        }

        public void setCaughtNum(int caughtNum) {
            this.caughtNum = caughtNum;
        }

        public int getIntervalDays() {
            return intervalDays;
        }

        public void setIntervalDays(int intervalDays) {
            this.intervalDays = intervalDays;
        }

        public String getIsMakeAppoint() {
            return isMakeAppoint;
        }

        public void setIsMakeAppoint(String isMakeAppoint) {
            this.isMakeAppoint = isMakeAppoint;
        }

        public int getAppointNum() {
            return appointNum;
        }

        public void setAppointNum(int appointNum) {
            this.appointNum = appointNum;
        }

        /**
         * Returns "" rather than null when no value was set, because of the field initializer; an
         * explicit setAppointFirstTitle(null) still stores null.
         */
        public String getAppointFirstTitle() {
            return appointFirstTitle;
        }

        public void setAppointFirstTitle(String appointFirstTitle) {
            this.appointFirstTitle = appointFirstTitle;
        }

        /**
         * Same empty-string default as the first title line.
         */
        public String getAppointSecondTitle() {
            return appointSecondTitle;
        }

        public void setAppointSecondTitle(String appointSecondTitle) {
            this.appointSecondTitle = appointSecondTitle;
        }

        public String getAppointRemark() {
            return appointRemark;
        }

        public void setAppointRemark(String appointRemark) {
            this.appointRemark = appointRemark;
        }

        public String getAppointCancelButton() {
            return appointCancelButton;
        }

        public void setAppointCancelButton(String appointCancelButton) {
            this.appointCancelButton = appointCancelButton;
        }

        public String getAppointConfirmButton() {
            return appointConfirmButton;
        }

        public void setAppointConfirmButton(String appointConfirmButton) {
            this.appointConfirmButton = appointConfirmButton;
        }


    }

    /**
     * 保险详情弹框信息
     */
    public final static class InsuranceDetailActivity implements Serializable {
        private String name;
        /**
         * Each entry carries both a proto image and router pair and a plain image and link pair;
         * this bean does not choose between them.
         */
        private List<ImageInfo> imageInfos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ImageInfo> getImageInfos() {
            return imageInfos;
        }

        public void setImageInfos(List<ImageInfo> imageInfos) {
            this.imageInfos = imageInfos;
        }
    }

    /**
     * Reusable image entry; every field is an unchecked String, so any of the four may be null.
     */
    public final static class ImageInfo implements Serializable {
        /**
         * <pre>
         *   nui地址
         * </pre>
         */
        private String protoImageUrl;
        /**
         * <pre>
         * 	nui路由地址
         * </pre>
         */
        private String protoRouterUrl;
        /**
         * <pre>
         * 	图片地址
         * </pre>
         */
        private String imageUrl;
        /**
         * <pre>
         * 	网页地址
         * </pre>
         */
        private String linkUrl;

        public String getProtoImageUrl() {
            return protoImageUrl;
        }

        public void setProtoImageUrl(String protoImageUrl) {
            this.protoImageUrl = protoImageUrl;
        }

        public String getProtoRouterUrl() {
            return protoRouterUrl;
        }

        public void setProtoRouterUrl(String protoRouterUrl) {
            this.protoRouterUrl = protoRouterUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * 投保呈现信息
     */
    public final static class JoinHrcMessage implements Serializable {
        private String message;
        private String image;
        private String url;//url
        private String orangeUrl;//橙子url
        /**
         * Status kept as text, with its values defined outside this class.
         */
        private String status;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOrangeUrl() {
            return orangeUrl;
        }

        public void setOrangeUrl(String orangeUrl) {
            this.orangeUrl = orangeUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * 保险计划
     */
    public final static class InsPlan implements Serializable {

        private String insPlanId;
        private String insPlanName;
        /**
         * An int flag, whereas InsuranceDutyDisplayBean.defaultChoose is a String, so
         * default-selection checks differ between plans and duties.
         */
        private int isDefaultChoose;

        public String getInsPlanId() {
            return insPlanId;
        }

        public void setInsPlanId(String insPlanId) {
            this.insPlanId = insPlanId;
        }

        public String getInsPlanName() {
            return insPlanName;
        }

        public void setInsPlanName(String insPlanName) {
            this.insPlanName = insPlanName;
        }

        public int getIsDefaultChoose() {
            return isDefaultChoose;
        }

        public void setIsDefaultChoose(int isDefaultChoose) {
            this.isDefaultChoose = isDefaultChoose;
        }
    }

    /**
     * Plain holder with public fields and no accessors; the three switches are ints that read 0
     * when unset, and the texts read null.
     */
    public static class TraceBack implements Serializable {
        public int afterKnowIsShow; // 挽留开关
        public int insuranceDeclarePageIsShow; // 告知页挽留开关
        public String insuranceDeclarePageMessage; // 告知页文案
        public String insuranceDeclarePromptMessage; // 挽留文案
        public String insuranceDeclarePromptImageUrl; // 挽留展示图
        public int insuranceDeclarePromptIsShow; // 挽留提示开关
    }

    /**
     * 保险分类
     */
    public enum TYPE {
        /**
         * Each constant's number must match its case in valueOf(int), which hard-codes the mapping
         * instead of reading value.
         */
        ALL(1),           // 全部保险
        GEREN_INSURANCE(2),      // 个人保险
        JIATING_INSURANCE(3),    // 家庭保险
        TUANDUI_INSURANCE(4);    // 团队保险
        /**
         * The 0 initializer is always overwritten by the constructor, and no method here exposes
         * the stored number.
         */
        private int value = 0;

        TYPE(int value) {
            this.value = value;
        }

        /**
         * Overloads the compiler-generated valueOf(String); an unknown code such as 0 or 5 falls
         * through to default and returns null rather than throwing, so a new constant also needs a
         * new case here.
         */
        public static InsuranceDetailNewBean.TYPE valueOf(int value) {    //从int到enum的转换函数
            switch (value) {
                case 1:
                    return ALL;
                case 2:
                    return GEREN_INSURANCE;
                case 3:
                    return JIATING_INSURANCE;
                case 4:
                    return TUANDUI_INSURANCE;
                default:
                    return null;
            }
        }
    }
}
