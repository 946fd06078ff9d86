/*
 * Serializable data holder for health-credit membership; every field is public and set from
 * outside, and two getters derive the join state and the month score from those fields.
 */
package com.cylevo.healthmoudle.opencredit;

import android.text.TextUtils;

import java.io.Serializable;

public class CreditMembersBean implements Serializable {

    public String status;
    public String specialRouterUrl;

    public String healthyLevel;
    public String healthyCreditDesc;
    public String unJoinHealthyCreditDesc;
    public String creditCoreDownFlag;
    public String expireDesc;
    public int joinHelloRunAndHealthyCreditFlag;
    public String joinHrcUrl;
    public String joinUrl;
    public String joinHealthyCreditDesc;

    public String url;
    public String monthTotalScore;
    public Object yesterdayMonthTotalScore;
    public String dailyDateStr;

    public String joinCreditDateStr;
    public String descStr;
    public String heightWeightFlag;

    //status为"yes"时表示已加入
    public boolean isHadJoin() {
        // Only the exact lowercase "yes" counts as joined; a null status counts as not joined.
        return TextUtils.equals("yes", status);
    }

    public String getMonthScore() {
        // Non-members always get "0", whatever monthTotalScore holds; for members this returns the
        // raw field, which may be null.
        return isHadJoin() ? monthTotalScore : "0";
    }

    public String monthsProportion;

    public String yearTotalScore;

    public String myHealthCreditRouter;

}
