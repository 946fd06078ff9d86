/*
 * Holds the result of opening credit, with flags derived by comparing string codes through
 * TextUtils.equals, which also returns false rather than throwing when a field is null.
 */
package com.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OpenCreditBean implements Serializable
{

    public String status;
    public String title;
    public String creditScore;
    public String imageUrl;
    public String desc;
    public String bottomTitle;
    public String bottonDes;
    public String bottonType;
    public String bottonRouter;
    public String joinStatus;

    public boolean needKipReplenishDialog()
    {
        return TextUtils.equals(status, "2");
    }

    public boolean needKipRouterPage()
    {
        return TextUtils.equals(bottonType, "1");
    }
    public String getTitleCreditScore()
    {
        // String concatenation turns a null part into "null", so a missing creditScore gives
        // something like "Score null".
        return  title + creditScore;
    }

    public  String  getSensorsStatus(){
        // joinStatus "1" is checked first and gives 未开通 (not opened) whatever status holds;
        // otherwise status "1" gives the opened-with-height-and-weight label, and any other
        // status, null included, gives the opened-without label.
        return  TextUtils.equals(joinStatus, "1")?"未开通":TextUtils.equals(status, "1")?"已开通已补充身高体重":"已开通未补充身高体重";
    }

    public boolean isHadReplenishHeightWeight(){
        return TextUtils.equals(status, "1");
    }
}
