/*
 * Carries the award page data as public fields: credit score texts, share details, coupon cards,
 * classroom entries, insured-person choices and dialog items. Its one method decides whether the
 * four share fields are complete enough to offer sharing.
 */
package com.health.bean;

import android.text.TextUtils;

import com.health.view.BottomListDialog;

import java.io.Serializable;
import java.util.List;

public class SportAwardBean implements Serializable
{
    private static final long serialVersionUID = -1297478046696608557L;

    /**
     * Held as an int, while healthYearCreditScoreDesc carries separate text; this class does not
     * keep the two in step.
     */
    public int healthYearCreditScore;
    public String healthYearCreditScoreDesc;
    public int joinHeathCreditFlag;
    public String orderId;
    public String nextGradeOutpatientRisk;
    public int insuranceIsSelfCurrentUser;

    public String promoteCreditScoreDesc;//  升级所有信用分数描述
    public String promoteCreditScoreRouting;//  跳转答题页

    public String sharePictureHealthCredit;
    public String shareSubTitleHealthCredit;
    public String shareTitleHealthCredit;

    public String shareUrlHealthCredit;
    public List<SportAwardCardBean> creditOutpatientGiveInsuranceList;
    public String outPatientMiddlePictureUrl;
    public String outPatientMiddleRouting;

    public String joinHealthCreditPictureUrl;
    public String joinHealthCreditDesc;
    public String joinHealthCreditRouting;
    public String inviteJoinHealthCreditPictureUrl;
    public String inviteJoinHealthCreditDesc;
    public String inviteJoinHealthCreditRouting;

    public String insuredClientId;
    public String insuredName;
    public List<InsuredNameListBean> insuredNameList;

    public String headPortrait;
    public List<BottomListDialog.ListItem> dialogData;
    public String awardExplain;
    public String awardExplainRouting;
    public String highLightInsuranceHeaderDesc;
    public String insuranceHeaderDesc;
    public String smallClassRoomTitle;
    public int sex;
    public List<SmallClassRoomBean> creditSmallClassroomList;
    public String answerQuestionsTitle;
    public String answerQuestionsDesc;
    public String answerQuestionsUrl;
    public String answerQuestionsTitleUrl;

    /**
     * Returns true only when title, subtitle, url and picture are all non-empty, where
     * TextUtils.isEmpty counts null and "" alike. The checks run in that order and stop at the
     * first empty one, so a title of "A" with a subtitle of "" returns false at the second check
     * without reading the url or picture.
     */
    public boolean shareIsUsable()
    {
        if(TextUtils.isEmpty(shareTitleHealthCredit)) return false;
        if(TextUtils.isEmpty(shareSubTitleHealthCredit)) return false;
        if(TextUtils.isEmpty(shareUrlHealthCredit)) return false;
        return !TextUtils.isEmpty(sharePictureHealthCredit);
    }

}
