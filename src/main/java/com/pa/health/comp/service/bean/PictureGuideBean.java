/*
 * Serializable pair of an explanation and a picture URL, both empty by default.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class PictureGuideBean implements Serializable {
    public String picExplain = "";
    public String pictureUrl = "";
}
