/*
 * Models a tabbed floor of insurance cases: classifyList holds the categories, and each TabData
 * pairs a category id with a list of MaterialData image-and-route blocks. The tag and view-more
 * titles are separate FloorTitleBean fields, and nothing here links a TabData to its category.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class FloorHowBuyBean implements Serializable {
    //投保案例
    private List<FloorItemBaseClassifyBean> classifyList;

    //标签
    private List<TabData> classifyInsureCaseTabDataList;
    //标签
    private FloorTitleBean floorTagDataResponse;
    //查看更多
    private FloorTitleBean floorMoreDataResponse;

    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * Each element carries its own classifyId, held apart from the entries in classifyList.
     */
    public List<TabData> getClassifyInsureCaseTabDataList() {
        return classifyInsureCaseTabDataList;
    }

    public void setClassifyInsureCaseTabDataList(List<TabData> classifyInsureCaseTabDataList) {
        this.classifyInsureCaseTabDataList = classifyInsureCaseTabDataList;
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
     * Has the same simple name as FloorHotSecurityBean.TabData, so a file that uses both must
     * qualify one by its outer class; an unset classifyId reads 0.
     */
    public static class TabData implements Serializable{
        //投保案例分类Id
        private int classifyId;
        //中间的小块列表
        private List<MaterialData> insureCaseList;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        /**
         * Returns the stored list, or null if it was never set, so an empty list and an unset one
         * are different states.
         */
        public List<MaterialData> getInsureCaseList() {
            return insureCaseList;
        }

        public void setInsureCaseList(List<MaterialData> insureCaseList) {
            this.insureCaseList = insureCaseList;
        }


    }

    /**
     * Declared beside TabData rather than inside it, so it is referred to as
     * FloorHowBuyBean.MaterialData; it is distinct from
     * FloorHotSecurityBean.TabData.MaterialDataListBean and holds only an image and a route.
     */
    public static class MaterialData extends FloorItemBaseInfoBean implements Serializable{

        //图片地址
        private String imgUrl;

        //小块点击路由
        private String router;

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
