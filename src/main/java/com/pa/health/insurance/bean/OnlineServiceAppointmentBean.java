/*
 * Holds the text for an appointment prompt, which is its title, body and the labels of the cancel
 * and confirm buttons, together with the product it concerns and a service category code. All
 * members are plain getters and setters with no logic.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 咨询预约的bean
 */
public class OnlineServiceAppointmentBean implements Serializable {

    /**
     * 预约的标题
     */
    private String appointTitle;

    /**
     * 预约的内容
     */
    private String appointRemark;

    /**
     * 预约取消的按钮文案
     */
    private String appointCancelButton;

    /**
     * 预约确认的按钮文案
     */
    private String appointConfirmButton;

    /**
     * 产品字段
     * 区别是哪款产品的问诊服务
     */
    private String mProductId;

    /**
     * 公共字段 需要赋值 分类：1：产品O问诊；2：全面体检
     */
    private int type;

    /**
     * 产品名称
     */
    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * type is a plain int, so an unset value reads as 0, which is neither of the documented
     * categories 1 and 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accessor names keep the field's m prefix, so this property is reached as getmProductId and
     * setmProductId, not as productId.
     */
    public String getmProductId() {
        return mProductId;
    }

    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getAppointTitle() {
        return appointTitle;
    }

    public void setAppointTitle(String appointTitle) {
        this.appointTitle = appointTitle;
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
