/*
 * Pairs a tag title and a "more" title, both FloorTitleBean, in one serializable holder. Either
 * getter returns null until its setter is called.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class FloorItemTitleBean implements Serializable {

    private FloorTitleBean floorTagDataResponse;
    private FloorTitleBean floorMoreDataResponse;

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
}
