/*
 * Supplies the background fields that the banner list, fast menu, info list and first-recommend
 * floor beans inherit.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 *  模块通用包含背景类型
 */

public class FloorBaseDataResponse implements Serializable {
    //背景类型，0纯色背景，1背景图片
    private String floorBackImage;
    //模块背景颜色
    private String floorBackColor;

    /**
     * The type code is a String, so a check has to compare against "0" or "1" as text, not as
     * numbers.
     */
    public String getFloorBackImage() {
        return floorBackImage;
    }

    public void setFloorBackImage(String floorBackImage) {
        this.floorBackImage = floorBackImage;
    }

    public String getFloorBackColor() {
        return floorBackColor;
    }

    public void setFloorBackColor(String floorBackColor) {
        this.floorBackColor = floorBackColor;
    }
}
