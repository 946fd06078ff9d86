/*
 * Models one floor as a tree of serializable holders. The outer bean links a head block, two lists
 * and a bottom button, and the nested types hold each tab's title and items. Nothing here checks
 * that classifyList and classifyHrcTabDataList have the same length or order, so code that pairs a
 * category with its tab data must match them itself. Every field, whether a list or a nested
 * object, is null until set, so readers check before iterating.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "hello run" floor: a head block, category tabs with their runs, and a bottom button.
 */
public class FloorHelloRunBean implements Serializable {
    /**
     * Typed as the nested head class below, so the head's fields are read from that object, not
     * from this bean.
     */
    private HrcTopResponseBean hrcTopResponse;
    private List<FloorItemBaseClassifyBean> classifyList;
    /**
     * Holds one entry per tab, each bundling that tab's items with its own title object.
     */
    private List<ClassifyHrcTabDataListBean> classifyHrcTabDataList;
    /**
     * Reuses the common bottom-button bean, so the button text and route are read from it rather
     * than from this class.
     */
    private FloorBaseBottomResponseBean hrcBottomResponse;

    public HrcTopResponseBean getHrcTopResponse() {
        return hrcTopResponse;
    }

    public void setHrcTopResponse(HrcTopResponseBean hrcTopResponse) {
        this.hrcTopResponse = hrcTopResponse;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change the bean.
     */
    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * Also returns the stored list, so adding or removing entries here changes what other readers
     * of the bean see.
     */
    public List<ClassifyHrcTabDataListBean> getClassifyHrcTabDataList() {
        return classifyHrcTabDataList;
    }

    public void setClassifyHrcTabDataList(List<ClassifyHrcTabDataListBean> classifyHrcTabDataList) {
        this.classifyHrcTabDataList = classifyHrcTabDataList;
    }

    public FloorBaseBottomResponseBean getHrcBottomResponse() {
        return hrcBottomResponse;
    }

    public void setHrcBottomResponse(FloorBaseBottomResponseBean hrcBottomResponse) {
        this.hrcBottomResponse = hrcBottomResponse;
    }

    /** The head of the floor: background, tag, and a title with a number (hrcFlag tells the layout). */
    public static class HrcTopResponseBean extends FloorItemBaseInfoBean implements Serializable {
        private String backImgUrl;
        /**
         * The colour is kept as raw text and nothing here parses it, so any conversion to a colour
         * value happens in the caller.
         */
        private String backColor;
        private String tag;
        private String hrcFlag;
        private String mainTitle;
        private String subTitle;
        /**
         * The number is a string, not a numeric type, so text such as leading zeros or a decimal
         * point passes through as given. The unit is kept separately.
         */
        private String number;
        private String unit;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getHrcFlag() {
            return hrcFlag;
        }

        public void setHrcFlag(String hrcFlag) {
            this.hrcFlag = hrcFlag;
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
    }

    /** The runs of one category tab and its more-link. */
    public static class ClassifyHrcTabDataListBean implements Serializable {
        /**
         * This tab's items, in the order they were set. Null until set.
         */
        private List<MaterialDataListBean> materialDataList;
        /**
         * A per-tab title object, so each tab entry holds its own instance rather than sharing one
         * for the whole floor.
         */
        private FloorBaseSingleTitleResponseBean singleTitleResponse;

        public List<MaterialDataListBean> getMaterialDataList() {
            return materialDataList;
        }

        public void setMaterialDataList(List<MaterialDataListBean> materialDataList) {
            this.materialDataList = materialDataList;
        }

        public FloorBaseSingleTitleResponseBean getSingleTitleResponse() {
            return singleTitleResponse;
        }

        public void setSingleTitleResponse(FloorBaseSingleTitleResponseBean singleTitleResponse) {
            this.singleTitleResponse = singleTitleResponse;
        }

        /** One run of a category. */
        public static class MaterialDataListBean extends FloorItemBaseInfoBean implements Serializable {
            private String mainTitle;
            private String subTitle;
            private String imgUrl;
            /**
             * The route string for this item. The bean does not check that it is present or
             * non-empty.
             */
            private String router;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }
        }
    }
}
