/*
 * Serializable holder for a member's grade data, with every value kept as a String. Getters return
 * the stored value, and setters replace it. The one exception is the valid-points getter, which
 * turns an unset value into "0".
 */
package com.pa.health.lib.component.bean;

import java.io.Serializable;

public class MemberGradeInfo  implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable across builds while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 3566166362070808886L;

    /** 等级code */
    private String gradeCode;

    /** 等级名称 */
    private String gradeName;

    /** 积分 */
    private String grownValue;

    /** 待升级积分 */
    private String upgradeGrownValue;

    /** 有效积分 */
    private String minIncludeGrownValue;


    /** 是否满足降级条件 0-否；1-是*/
    private String isUpgrade;

    /** 是否开通特定会员身份 0-否；1-是*/
    private String isAlert;





    /**等级code*/
    public String getGradeCode() {
        return gradeCode;
    }

    /**等级code*/
    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    /**等级名称*/
    public String getGradeName() {
        return gradeName;
    }

    /**等级名称*/
    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**积分*/
    public String getGrownValue() {
        return grownValue;
    }

    /**积分*/
    public void setGrownValue(String grownValue) {
        this.grownValue = grownValue;
    }

    /**待升级积分*/
    public String getUpgradeGrownValue() {
        return upgradeGrownValue;
    }

    /**待升级积分*/
    public void setUpgradeGrownValue(String upgradeGrownValue) {
        this.upgradeGrownValue = upgradeGrownValue;
    }

    /**有效积分*/
    public String getMinIncludeGrownValue() {
        // Returns "0" when unset, so callers that parse it as a number do not receive null; the
        // other getters can return null.
        return minIncludeGrownValue == null ? "0" : minIncludeGrownValue;
    }

    /**有效积分*/
    public void setMinIncludeGrownValue(String minIncludeGrownValue) {
        this.minIncludeGrownValue = minIncludeGrownValue;
    }

    /**是否满足降级条件 0-否；1-是*/
    public String getIsUpgrade() {
        return isUpgrade;
    }

    /**是否满足降级条件 0-否；1-是*/
    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    /**是否开通特定会员身份 0-否；1-是*/
    public String getIsAlert() {
        return isAlert;
    }

    /**是否开通特定会员身份 0-否；1-是*/
    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }
}
