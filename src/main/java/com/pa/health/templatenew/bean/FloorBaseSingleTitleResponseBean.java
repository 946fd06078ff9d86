/*
 * Adds a main title and a click route to FloorItemBaseInfoBean, and FloorHotSecurityBean.TabData
 * uses it as the large block of a tab.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class FloorBaseSingleTitleResponseBean extends FloorItemBaseInfoBean implements Serializable {
    //模块主标题
    private String mainTitle;
    //模块标题点击路由
    private String router;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
