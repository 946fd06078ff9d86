/*
 * Serializable bundle of home-page click details, held in public fields. Every String field starts
 * as "", so a field is null only if set to null explicitly; rank starts at 0 and isGroupInsurance
 * at false.
 */
package com.pa.health.lib.component.bean;

import java.io.Serializable;

public class SensorsClaimHomeBean implements Serializable {

    private static final long serialVersionUID = -4343519457986489161L;

    /**
     * Defaults to false when not set.
     */
    public boolean isGroupInsurance;

    public String currentFloor = "";//当前楼层

    public String resourceType = "";//资源类型 Ins;Pro;Brd;Vrt;Hmt;Bill;Arc;Cashers;Sec

    public String pageUrl = "";//跳转地址

    public String articleName = "";//文章题目

    public String insuranceName = "";//保单名称

    public String orderNo = "";//保单号

    public String insId = "";//保险计划id

    public String insPlanId = "";//保险产品id

    public String insPlanName = "";//保险产品名称

    public String currentPageName = "";//当前页面名称

    public String floorName = "";//楼层名称

    public String resourceIndex = "";//位置类型

    public String routerUrl = "";//点击跳转房问路径

    public String buttonText = "";//按钮名

    public int rank;//楼层位置

}
