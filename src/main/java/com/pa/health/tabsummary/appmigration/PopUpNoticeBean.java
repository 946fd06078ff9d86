/*
 * Serializable data for a position-based pop-up: image, per-platform link targets, a close-button
 * flag, policy number lists and a detail page address.
 */
package com.pa.health.tabsummary.appmigration;

import java.io.Serializable;

public class PopUpNoticeBean implements Serializable {
    public String imgUrl; // 图片的地址
    public String iosLinkId; // IOS跳转id
    public String urlAndroid; // 安卓页面跳转地址
    /**
     * This is an int flag, not a boolean, so how it maps to showing the button is left to the
     * caller.
     */
    public int showCloseBtn; // 是否显示关闭按钮
    public String newPolicyInsIds; //新保单号
    public String renewPolicyInsIds;//续保单号
    public String detailUrl; // 详细信息页地址
}
