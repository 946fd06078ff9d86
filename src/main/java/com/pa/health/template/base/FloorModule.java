package com.pa.health.template.base;

import java.io.Serializable;

/**
 * One floor of a template page: its type (which picks the holder), its name and its data.
 */
public class FloorModule<T extends BaseFloorData> implements Serializable {

    private int floorType;

    private String floorName;

    private T data;

    public int getFloorType() {
        return floorType;
    }

    public void setFloorType(int floorType) {
        this.floorType = floorType;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FloorModule{floorType=" + floorType + ", floorName='" + floorName + "', data=" + data + '}';
    }
}
