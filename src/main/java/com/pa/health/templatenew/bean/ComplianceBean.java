/*
 * Adds an image address and a route to whatever FloorItemBaseInfoBean supplies; both are plain
 * Strings, stored and returned as set and null until assigned.
 */
package com.pa.health.templatenew.bean;

public class ComplianceBean extends FloorItemBaseInfoBean {

    //合规相关图片地址
    private String complianceImgUrl;
    //合规路由
    private String complianceRouter;

    public String getComplianceImgUrl() {
        return complianceImgUrl;
    }

    public void setComplianceImgUrl(String complianceImgUrl) {
        this.complianceImgUrl = complianceImgUrl;
    }

    public String getComplianceRouter() {
        return complianceRouter;
    }

    public void setComplianceRouter(String complianceRouter) {
        this.complianceRouter = complianceRouter;
    }
}
