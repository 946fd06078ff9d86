/*
 * Holds a list of topic items and a view-more title, and exposes the list under accessor names
 * that differ from the field's name.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热门专题
 */

public class FloorHotTopicListBean implements  Serializable{
    //热门专题列表
    List<FloorHotTopicBean> topicResponseList;
    //查看更多
    private FloorTitleBean floorMoreDataResponse;


    /**
     * Under JavaBeans naming, this getter and its setter form the property hotTopicBeanList while
     * the field is topicResponseList, so tools that map by property and tools that map by field
     * see different names.
     */
    public List<FloorHotTopicBean> getHotTopicBeanList(){
        return  topicResponseList;
    }

    public void setHotTopicBeanList(List<FloorHotTopicBean> topicResponseList){
        this.topicResponseList = topicResponseList;
    }

    public FloorTitleBean getFloorMoreDataResponse() {
        return floorMoreDataResponse;
    }

    public void setFloorMoreDataResponse(FloorTitleBean floorMoreDataResponse) {
        this.floorMoreDataResponse = floorMoreDataResponse;
    }
}
