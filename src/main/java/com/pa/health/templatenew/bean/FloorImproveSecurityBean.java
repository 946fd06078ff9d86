/*
 * Describes a floor built from classification entries and per-tab content. classifyList holds
 * FloorItemBaseClassifyBean entries, tabDataList holds TabData objects, and two FloorTitleBean
 * objects carry a tag title and a "more" title. Each TabData holds one large MaterialData and a
 * list of small ones. MaterialData items carry images, titles, a count with its unit, a router and
 * an index, along with the inherited display conditions.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloorImproveSecurityBean implements Serializable {

    private List<FloorItemBaseClassifyBean> classifyList;//二级菜单

    private List<TabData> tabDataList;
    /**
     * Both title objects stay null until their setters run, so the getters return null for either
     * one that was never set.
     */
    private FloorTitleBean floorTagDataResponse;

    private FloorTitleBean floorMoreDataResponse;

    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<TabData> getTabDataList() {
        return tabDataList;
    }

    /**
     * Two overloads set the same field. An ArrayList argument, or a bare null, picks this more
     * specific overload at compile time, and the result is the same as with the List version.
     */
    public void setTabDataList(ArrayList<TabData> tabDataList) {
        this.tabDataList = tabDataList;
    }

    public void setTabDataList(List<TabData> tabDataList) {
        this.tabDataList = tabDataList;
    }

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
     * classifyId shares its name and int type with FloorItemBaseClassifyBean.classifyId. This
     * class does not link a TabData to a classifyList entry or check that the values agree.
     */
    public static class TabData implements Serializable {
        private int classifyId;
        /**
         * Kept apart from littleImgList. The large item is not part of the small-item list unless
         * the same object is put in both.
         */
        private MaterialData bigImgResponse;
        private List<MaterialData> littleImgList;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public MaterialData getBigImgResponse() {
            return bigImgResponse;
        }

        public void setBigImgResponse(MaterialData bigImgResponse) {
            this.bigImgResponse = bigImgResponse;
        }

        public List<MaterialData> getLittleImgList() {
            return littleImgList;
        }

        public void setLittleImgList(List<MaterialData> littleImgList) {
            this.littleImgList = littleImgList;
        }
    }

    /**
     * Extends FloorItemBaseInfoBean, so each image item also carries the inherited int conditions,
     * tracking strings and bind/identify URLs.
     */
    public static class MaterialData extends FloorItemBaseInfoBean implements Serializable {
        private String imgUrl;
        private String mainTitle;
        private String mainTitleColor;

        private String buttonText;
        private String subTitle;//副标题
        private String unit;//单位
        /**
         * The count is a String and is stored exactly as given. Any numeric parsing or formatting
         * is left to whoever reads it.
         */
        private String number;//数量
        private String tag;
        private String iconUrl;
        private String buttonRouter;
        /**
         * An int here, unlike the String resourceIndex in InsuranceProductEvaluationBean and
         * InsuranceProfessorBean. It defaults to 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int resourceIndex;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setButtonRouter(String buttonRouter) {
            this.buttonRouter = buttonRouter;
        }

        public void setResourceIndex(int resourceIndex) {
            this.resourceIndex = resourceIndex;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getButtonRouter() {
            return buttonRouter;
        }

        public int getResourceIndex() {
            return resourceIndex;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMainTitleColor() {
            return mainTitleColor;
        }

        public void setMainTitleColor(String mainTitleColor) {
            this.mainTitleColor = mainTitleColor;
        }
    }

}
