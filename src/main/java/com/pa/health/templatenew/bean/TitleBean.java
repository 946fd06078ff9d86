/*
 * Holds a floor header's display title and background image URL, as carried in TemplateDataBean's
 * headerResponse. The class has only plain getters and setters.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class TitleBean implements Serializable {
    /**
     * floorTitle :	名称
     * floorBackImage :	底图图片URL
     */

    private String floorTitle;
    /**
     * Both fields stay null until set, so callers should check them before use.
     */
    private String floorBackImage;

    public String getFloorTitle() {
        return floorTitle;
    }

    public void setFloorTitle(String floorTitle) {
        this.floorTitle = floorTitle;
    }

    public String getFloorBackImage() {
        return floorBackImage;
    }

    public void setFloorBackImage(String floorBackImage) {
        this.floorBackImage = floorBackImage;
    }
}
