/*
 * Models a tabbed floor: classifyList holds the tab categories, and tabDataList holds one large
 * banner item per category id, with titles, text, a background, a button and an end date. The two
 * lists are separate fields, and nothing in this class matches a RecommendTabData's classifyId
 * against classifyList, so keeping them consistent is up to whoever fills and reads them. The
 * background fields come from FloorBaseDataResponse.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 险种首推保险
 */

public class FloorFirstRecommendInsuranceBean extends FloorBaseDataResponse {
    //首推保险分类
    private List<FloorItemBaseClassifyBean> classifyList;


    //首推保险子项列表
    private List<RecommendTabData> tabDataList;

    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * Each element carries its own classifyId, and nothing here ties that id to the element's
     * position in the list.
     */
    public List<RecommendTabData> getTabDataList() {
        return tabDataList;
    }

    public void setTabDataList(List<RecommendTabData> tabDataList) {
        this.tabDataList = tabDataList;
    }

    /**
     * Implements Serializable on its own, since a static nested class does not inherit the outer
     * class's interfaces.
     */
    public static class RecommendTabData implements Serializable {
        //首推保险分类Id
        private int classifyId;
        //中间大banner
        private FirstRecommendInsuranceItemBean firstInsuranceResponse;

        /**
         * An int, so an unset id reads 0 and a lookup by id cannot tell it from a real category 0.
         */
        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public FirstRecommendInsuranceItemBean getFirstInsuranceResponse() {
            return firstInsuranceResponse;
        }

        public void setFirstInsuranceResponse(FirstRecommendInsuranceItemBean firstInsuranceResponse) {
            this.firstInsuranceResponse = firstInsuranceResponse;
        }


        /**
         * Keeps the banner's own route apart from buttonRouter, so the banner and its button can
         * each hold a different target.
         */
        public static class FirstRecommendInsuranceItemBean extends FloorItemBaseInfoBean {
            //中间大banner 图路由
            private String router;
            // banner主标题
            private String mainTitle;
            // banner副标题
            private String subTitle;
            //描述
            private String text;
            //banner图背景图片
            private String backImgUrl;
            //按钮文字
            private String buttonText;
            //按钮链接
            private String buttonRouter;
            //按钮图片
            private String buttonImgUrl;

            private String endDate;
            private int gifFlag;

            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public void setMainTitle(String mainTitle) {
                this.mainTitle = mainTitle;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getBackImgUrl() {
                return backImgUrl;
            }

            public void setBackImgUrl(String backImgUrl) {
                this.backImgUrl = backImgUrl;
            }

            public String getButtonText() {
                return buttonText;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public String getButtonRouter() {
                return buttonRouter;
            }

            public void setButtonRouter(String buttonRouter) {
                this.buttonRouter = buttonRouter;
            }

            public String getButtonImgUrl() {
                return buttonImgUrl;
            }

            public void setButtonImgUrl(String buttonImgUrl) {
                this.buttonImgUrl = buttonImgUrl;
            }

            /**
             * The end date is kept as the raw String received, and no parsing or comparison with
             * the current time happens here.
             */
            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            /**
             * The flag is an int that reads 0 until set, and this class gives its values no
             * meaning.
             */
            public int getGifFlag() {
                return gifFlag;
            }

            public void setGifFlag(int gifFlag) {
                this.gifFlag = gifFlag;
            }
        }
    }
}
