/*
 * Holds a list of operation cards, each a background image and a link; the list is stored and
 * returned by reference.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class FloorHorizontalOperation implements Serializable {

    //运营卡片列表
    private List<OperationListBean> operationList;

    public List<OperationListBean> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<OperationListBean> operationList) {
        this.operationList = operationList;
    }


    /**
     * Stores its target under linkUrl rather than a router field, unlike the other item beans in
     * this package, so a reader looking for a router finds the target under linkUrl here.
     */
    public static class OperationListBean extends FloorItemBaseInfoBean implements Serializable{
        //卡片背景图
        private String bgImg;
        //卡片跳转层链路
        private String linkUrl;

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
