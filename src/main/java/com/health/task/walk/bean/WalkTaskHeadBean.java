/*
 * Data for the header floor of the walk page: titles, button and disclaimer texts, reward and
 * credit beans, exercise rings, the donation activity and the challenge-join flag. It reports
 * floor type 0 to the base class and always declares itself usable. Apart from isJoined, which
 * derives a boolean from the join flag, every member is a plain getter or setter, so the values
 * are exactly what was set. Fields that are not set stay null, the ints start at 0 and
 * isHasSportAward starts false.
 */
package com.health.task.walk.bean;

import android.text.TextUtils;

import com.health.bean.AwardButtonBean;
import com.health.bean.AwardInfoBean;
import com.health.bean.ExerciseRingBean;
import com.health.bean.RouterPropertiesBean;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;

import java.util.List;

/**
 * 走路挣钱页面头部业务数据- “积分”“卡路里”“之前的运动设备是否接入健康步数”等内容
 */

public class WalkTaskHeadBean extends AbstractWalkPageFloorBean {

    /**
     * Fixed so that serialized instances stay compatible as long as the field layout does not
     * change.
     */
    private static final long serialVersionUID = -7788972579636890615L;
    private String taskCode = "";

    //健康步数Idb标题
    private String IdbTitle;
    //健康步数Idb路由
    private String IdbTitleUrl;

    //健康步数和健康任务 任务卡片中的跳转码
    private String creditDailyUrl;

    /**
     * 如果是缺省数据源头部，是否要显示 马上领取奖励的接口
     */
    private boolean isHasSportAward = false;
    /**
     * 确保专属健康币数据
     */
    private CreditMembersBean determineCreditMmbers;

    /**
     * 健康积分获取
     */
    private AwardInfoBean awardInfoBean;


    /**
     * 步数捐赠活动信息
     */
    private DonationStepInfoBean walkTaskSanCunRespVo;

    /**
     * 参与健康步数挑战状态
     */
    private String joinHRCFlag;

    public String getIdbTitle() {
        return IdbTitle;
    }

    public void setIdbTitle(String idbTitle) {
        IdbTitle = idbTitle;
    }

    public String getIdbTitleUrl() {
        return IdbTitleUrl;
    }

    public void setIdbTitleUrl(String idbTitleUrl) {
        IdbTitleUrl = idbTitleUrl;
    }

    /**
     * The header floor is type 0; the base class reads this during construction, so it returns a
     * constant.
     */
    @AdapterFloorType
    @Override
    public int getFloorTypeValue() {
        return 0;
    }

    /**
     * The header is treated as usable whatever its fields hold.
     */
    @Override
    public boolean isCanUsed() {
        return true;
    }

    /**
     * False until setHasSportAward(true) is called.
     */
    public boolean isHasSportAward() {
        return isHasSportAward;
    }

    public void setHasSportAward(boolean hasSportAward) {
        isHasSportAward = hasSportAward;
    }

    public CreditMembersBean getDetermineCreditMmbers() {
        return determineCreditMmbers;
    }

    public void setDetermineCreditMmbers(CreditMembersBean determineCreditMmbers) {
        this.determineCreditMmbers = determineCreditMmbers;
    }

    public AwardInfoBean getAwardInfoBean() {
        return awardInfoBean;
    }

    public void setAwardInfoBean(AwardInfoBean awardInfoBean) {
        this.awardInfoBean = awardInfoBean;
    }



    /**
     * 数据源接入管理
     */
    private String dataSourceManager;
    /**
     * The title, button, disclaimer and unit texts that follow are plain display strings and stay
     * null until set.
     */
    private String buttonDesc;
    private String disclaimer;
    private String disclaimerDes;
    private String headingTitle;
    private String titleFirst;
    private String titleSecond;
    private String unBindButtonDes;
    private String unit;

    public DonationStepInfoBean getWalkTaskSanCunRespVo() {
        return walkTaskSanCunRespVo;
    }

    public void setWalkTaskSanCunRespVo(DonationStepInfoBean walkTaskSanCunRespVo) {
        this.walkTaskSanCunRespVo = walkTaskSanCunRespVo;
    }

    /**
     * Stored by reference; the getter returns this same list, and it may be null.
     */
    private List<ExerciseRingBean> ringDetailList;
    /**
     * 扩展属性
     */
    private List<RouterPropertiesBean> routerProperties;
    /**
     * 任务奖励得信息
     */
    private List<AwardButtonBean> awardButtonList;
    /**
     * 最大可任务次数
     */
    private int maxTaskNum;
    /**
     * 步数步数传默认0就行
     */
    private int stepNum;


    public String getCreditDailyUrl() {
        return creditDailyUrl;
    }

    public void setCreditDailyUrl(String creditDailyUrl) {
        this.creditDailyUrl = creditDailyUrl;
    }

    public String getJoinHRCFlag() {
        return joinHRCFlag;
    }

    public void setJoinHRCFlag(String joinHRCFlag) {
        this.joinHRCFlag = joinHRCFlag;
    }

    /**
     * Only the exact string "no" counts as not joined: null gives true, "no" gives false and "yes"
     * gives true, because TextUtils.equals compares nulls without throwing.
     */
    public boolean isJoined(){
        return !TextUtils.equals(joinHRCFlag,"no");
    }

    public String getDataSourceManager() {
        return dataSourceManager;
    }

    public void setDataSourceManager(String dataSourceManager) {
        this.dataSourceManager = dataSourceManager;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }


    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getDisclaimerDes() {
        return disclaimerDes;
    }

    public void setDisclaimerDes(String disclaimerDes) {
        this.disclaimerDes = disclaimerDes;
    }

    public String getHeadingTitle() {
        return headingTitle;
    }

    public void setHeadingTitle(String headingTitle) {
        this.headingTitle = headingTitle;
    }

    /**
     * Starts at 0 when the data gives no limit.
     */
    public int getMaxTaskNum() {
        return maxTaskNum;
    }

    public void setMaxTaskNum(int maxTaskNum) {
        this.maxTaskNum = maxTaskNum;
    }

    /**
     * Starts at 0, matching the note that 0 may be sent.
     */
    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
    }

    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
    }

    public String getUnBindButtonDes() {
        return unBindButtonDes;
    }

    public void setUnBindButtonDes(String unBindButtonDes) {
        this.unBindButtonDes = unBindButtonDes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are visible to every other
     * holder of this bean.
     */
    public List<ExerciseRingBean> getRingDetailList() {
        return ringDetailList;
    }

    public void setRingDetailList(List<ExerciseRingBean> ringDetailList) {
        this.ringDetailList = ringDetailList;
    }

    public List<RouterPropertiesBean> getRouterProperties() {
        return routerProperties;
    }

    public void setRouterProperties(List<RouterPropertiesBean> routerProperties) {
        this.routerProperties = routerProperties;
    }

    public List<AwardButtonBean> getAwardButtonList() {
        return awardButtonList;
    }

    public void setAwardButtonList(List<AwardButtonBean> awardButtonList) {
        this.awardButtonList = awardButtonList;
    }
}
