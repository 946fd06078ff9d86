/*
 * Holds the parsed data for a ranking floor: a title block plus a list of chart entries. Each
 * entry adds a navigation route, a main title and an image URL to the fields it inherits from
 * FloorItemBaseInfoBean. The class has only getters and setters and runs no logic.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceRankingBean implements Serializable {

    private FloorTitleBean floorMoreDataResponse;

    /**
     * Either field stays null until its setter runs, so readers must handle a missing list.
     */
    private List<RankingFloorData> insuranceChartList;

    public FloorTitleBean getFloorMoreDataResponse() {
        return floorMoreDataResponse;
    }

    public void setFloorMoreDataResponse(FloorTitleBean floorMoreDataResponse) {
        this.floorMoreDataResponse = floorMoreDataResponse;
    }

    public List<RankingFloorData> getInsuranceChartList() {
        return insuranceChartList;
    }

    public void setInsuranceChartList(List<RankingFloorData> insuranceChartList) {
        this.insuranceChartList = insuranceChartList;
    }

    /**
     * Each entry inherits the shared floor-item fields that FloorClickHelper and BuriedPointUtil
     * read, such as the login, bind and identify conditions and the spm and buried-point strings.
     */
    public static class RankingFloorData extends FloorItemBaseInfoBean{

        private String router;

        private String mainTitle;

        private String imgUrl;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
