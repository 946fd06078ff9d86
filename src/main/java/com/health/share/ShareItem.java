/*
 * One entry of a share menu. It holds an image resource, a title, a type code and a text colour
 * resource.
 */
package com.health.share;

import java.io.Serializable;

public class ShareItem implements Serializable {
    private int imageRes;
    private String title;
    private int type;
    private int colorRes;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    /**
     * Leaves every int field at 0, which is not a valid resource id, so callers set the image and
     * colour before use.
     */
    public ShareItem() {
    }

    /**
     * Title text in the default black.
     */
    public ShareItem(int imageRes, String title, int type) {
        this.imageRes = imageRes;
        this.title = title;
        this.type = type;
        // This is a framework colour resource id, not an ARGB value, so it must be resolved
        // through resources before drawing.
        this.colorRes = android.R.color.black;
    }
}
