/*
 * Serializable pair of a page title, empty by default, and a PictureGuide that starts as null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class ClaimsPictureGuide implements Serializable {
    public String pageTitle = "";
    public PictureGuide pictureGuide;
}
