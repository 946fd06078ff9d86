/*
 * Models a tabbed floor of guarantees: classifyList lists the tab categories, and each TabData in
 * tabDataList carries a category id, one large titled block and a list of smaller material blocks.
 * A bottom section, a tag title and a view-more title sit beside the tabs as separate fields. The
 * class only stores references, so pairing a TabData with its category by classifyId, and choosing
 * which tab to show, are left to the code that reads it.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热门保障
 */

public class FloorHotSecurityBean implements Serializable {
    //热门保障
    private List<FloorItemBaseClassifyBean> classifyList;

    private List<TabData> tabDataList;
    //热门保障底部
    private FloorBaseBottomResponseBean bottomResponse;
    //标签
    private FloorTitleBean floorTagDataResponse;
    //查看更多
    private FloorTitleBean floorMoreDataResponse;

    /**
     * Category entries are held apart from tabDataList, so a category with no matching TabData, or
     * the reverse, is not detected here.
     */
    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<TabData> getTabDataList() {
        return tabDataList;
    }

    public void setTabDataList(List<TabData> tabDataList) {
        this.tabDataList = tabDataList;
    }

    public FloorBaseBottomResponseBean getBottomResponse() {
        return bottomResponse;
    }

    public void setBottomResponse(FloorBaseBottomResponseBean bottomResponse) {
        this.bottomResponse = bottomResponse;
    }

    /**
     * The tag and view-more entries share the type FloorTitleBean and differ only by field, so
     * swapping the two setters would still compile.
     */
    public FloorTitleBean getFloorTagDataResponse() {
        return floorTagDataResponse;
    }

    public void setFloorTagDataResponse(FloorTitleBean floorTagDataResponse) {
        this.floorTagDataResponse = floorTagDataResponse;
    }

    public FloorTitleBean getFloorMoreDataResponse() {
        return floorMoreDataResponse;
    }

    public void setFloorMoreDataResponse(FloorTitleBean floorMoreDataResponse) {
        this.floorMoreDataResponse = floorMoreDataResponse;
    }

    /**
     * Has the same simple name as FloorHowBuyBean.TabData, so code that imports both has to
     * qualify one of them with its outer class.
     */
    public static class TabData implements Serializable {
        //热门保障分类Id
        private int classifyId;
        //热门保障大块
        private FloorBaseSingleTitleResponseBean singleTitleResponse;
        //中间的小块列表
        private List<MaterialDataListBean> materialDataList;

        /**
         * Reads 0 until set, so an unset id cannot be told apart from category id 0.
         */
        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        /**
         * The large block reuses FloorBaseSingleTitleResponseBean, so beyond the inherited fields
         * it carries only a main title and a route; subtitles and numbers live on the smaller
         * MaterialDataListBean items.
         */
        public FloorBaseSingleTitleResponseBean getSingleTitleResponse() {
            return singleTitleResponse;
        }

        public void setSingleTitleResponse(FloorBaseSingleTitleResponseBean singleTitleResponse) {
            this.singleTitleResponse = singleTitleResponse;
        }

        public List<MaterialDataListBean> getMaterialDataList() {
            return materialDataList;
        }

        public void setMaterialDataList(List<MaterialDataListBean> materialDataList) {
            this.materialDataList = materialDataList;
        }


        /**
         * Each small block combines display text, a number and a unit held separately, a
         * recommend-reason section with its own route, an insurance display section with its own
         * route, and tags. It also holds four String fields paired by section, two named
         * BuriedPoint and two named Spm.
         */
        public static class MaterialDataListBean extends FloorItemBaseInfoBean implements Serializable {

            //猜你喜欢大块小块右侧配图
            private String imgUrl;
            //猜你喜欢大块小块文字内容
            private String mainTitle;

            private String subTitle;
            //猜你喜欢大块小块数字
            private String number;

            private String unit;
            //猜你喜欢大块小块右侧链接地址
            private String router;
            //推荐理由标题
            private String recommendReasonTitle;
            //推荐理由内容
            private String recommendReasonContent;
            //推荐理由点击路由
            private String recommendReasonRouter;
            //推荐险样式
            private int insShowType = -1;
            //保险点击路由
            private String insShowRouter;

            /**顶部文字*/
            private String topText;
            /** 标签列表 **/
            private List<String > tags;

            private String recommendReasonBuriedPointResponse;
            private String recommendReasonSpmResponse;
            private String insShowBuriedPointResponse;
            private String insShowSpmResponse;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            /**
             * number and unit are separate Strings, so a figure and its unit are stored apart and
             * no formatting in this class joins them; text that is not numeric is kept as it is.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * router is the block's own target, distinct from recommendReasonRouter and
             * insShowRouter, so one item can hold up to three separate targets.
             */
            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }

            public String getRecommendReasonTitle() {
                return recommendReasonTitle;
            }

            public void setRecommendReasonTitle(String recommendReasonTitle) {
                this.recommendReasonTitle = recommendReasonTitle;
            }

            public String getRecommendReasonContent() {
                return recommendReasonContent;
            }

            public void setRecommendReasonContent(String recommendReasonContent) {
                this.recommendReasonContent = recommendReasonContent;
            }

            public String getRecommendReasonRouter() {
                return recommendReasonRouter;
            }

            public void setRecommendReasonRouter(String recommendReasonRouter) {
                this.recommendReasonRouter = recommendReasonRouter;
            }

            /**
             * Starts at -1 rather than 0, so a bean made with new and never given a type reports
             * -1, which stays apart from a real type such as 0; testing for -1 finds an item with
             * no style set.
             */
            public int getInsShowType() {
                return insShowType;
            }

            public void setInsShowType(int insShowType) {
                this.insShowType = insShowType;
            }

            public String getInsShowRouter() {
                return insShowRouter;
            }

            public void setInsShowRouter(String insShowRouter) {
                this.insShowRouter = insShowRouter;
            }

            public String getTopText() {
                return topText;
            }

            public void setTopText(String topText) {
                this.topText = topText;
            }

            /**
             * Returns the list itself, or null if it was never set, so an empty list and a missing
             * one are different states here.
             */
            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            /**
             * These four values are kept as opaque Strings; the recommend-reason pair and the
             * insShow pair match the two sections above, and nothing here parses them.
             */
            public String getRecommendReasonBuriedPointResponse() {
                return recommendReasonBuriedPointResponse;
            }

            public void setRecommendReasonBuriedPointResponse(String recommendReasonBuriedPointResponse) {
                this.recommendReasonBuriedPointResponse = recommendReasonBuriedPointResponse;
            }

            public String getRecommendReasonSpmResponse() {
                return recommendReasonSpmResponse;
            }

            public void setRecommendReasonSpmResponse(String recommendReasonSpmResponse) {
                this.recommendReasonSpmResponse = recommendReasonSpmResponse;
            }

            public String getInsShowBuriedPointResponse() {
                return insShowBuriedPointResponse;
            }

            public void setInsShowBuriedPointResponse(String insShowBuriedPointResponse) {
                this.insShowBuriedPointResponse = insShowBuriedPointResponse;
            }

            public String getInsShowSpmResponse() {
                return insShowSpmResponse;
            }

            public void setInsShowSpmResponse(String insShowSpmResponse) {
                this.insShowSpmResponse = insShowSpmResponse;
            }
        }
    }
}
