/*
 * Carries a renewal flag, an H5 page link to open and the text to show with it, as three plain
 * strings with no logic.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class RenewalJumpToH5Bean implements Serializable {


    private static final long serialVersionUID = 8165451094460037200L;

    /**
     * isRenewal : 0
     * link : 跳转的H5页面链接
     * speechCraft : 附录二： 转化话术（期缴） 经过系统筛选，以排除逾期、理赔、犹豫期退保客户。
     */

    private String isRenewal;
    private String link;
    private String speechCraft;

    /**
     * isRenewal is a String, so a check against 0 must compare text, for example
     * "0".equals(getIsRenewal()), not an int.
     */
    public String getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(String isRenewal) {
        this.isRenewal = isRenewal;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSpeechCraft() {
        return speechCraft;
    }

    public void setSpeechCraft(String speechCraft) {
        this.speechCraft = speechCraft;
    }
}
