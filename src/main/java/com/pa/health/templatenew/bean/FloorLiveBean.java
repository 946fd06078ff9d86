/*
 * Holds one large ImgStudio item, a list of small ImgStudio items, and tag and "more"
 * FloorTitleBean titles. ImgStudio carries an image URL, a router, a title, an int status and two
 * text strings, plus the conditions inherited from FloorItemBaseInfoBean. The class only stores
 * these values; it does not derive the status texts from the status number.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频直播
 */
public class FloorLiveBean implements Serializable{
    /**
     * The large item is a separate field from the small-item list. The class neither limits the
     * list's length nor prevents the same object from appearing in both.
     */
    private ImgStudio bigImgStudioResponse;
    private List<ImgStudio> littleImgStudioDataList;
    private FloorTitleBean floorTagDataResponse;
    private FloorTitleBean floorMoreDataResponse;

    public ImgStudio getBigImgStudioResponse() {
        return bigImgStudioResponse;
    }

    public void setBigImgStudioResponse(ImgStudio bigImgStudioResponse) {
        this.bigImgStudioResponse = bigImgStudioResponse;
    }

    public List<ImgStudio> getLittleImgStudioDataList() {
        return littleImgStudioDataList;
    }

    public void setLittleImgStudioDataList(List<ImgStudio> littleImgStudioDataList) {
        this.littleImgStudioDataList = littleImgStudioDataList;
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
     * Gets the display conditions, and Serializable, from FloorItemBaseInfoBean, and also declares
     * Serializable itself.
     */
    public static class ImgStudio extends FloorItemBaseInfoBean implements Serializable{
        private String imgUrl;
        private String router;
        /**
         * An int that defaults to 0. The code here attaches no meaning to its values and keeps no
         * link between it and studioStatusText, so whoever fills the object must set both.
         */
        private int studioStatus;
        private String studioText;
        /**
         * Stored beside studioText as an independent string.
         */
        private String studioStatusText;
        private String mainTitle;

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

        public int getStudioStatus() {
            return studioStatus;
        }

        public void setStudioStatus(int studioStatus) {
            this.studioStatus = studioStatus;
        }

        public String getStudioText() {
            return studioText;
        }

        public void setStudioText(String studioText) {
            this.studioText = studioText;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getStudioStatusText() {
            return studioStatusText;
        }

        public void setStudioStatusText(String studioStatusText) {
            this.studioStatusText = studioStatusText;
        }
    }


}
