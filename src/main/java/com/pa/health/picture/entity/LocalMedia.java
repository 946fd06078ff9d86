/*
 * Carries one device picture between the picker and its callers as a plain mutable bean. It is
 * Serializable so it can travel in an Intent or Bundle. PictureResultParser sets only path and
 * selected. The other fields stay null, 0 or false until some other code sets them.
 */
package com.pa.health.picture.entity;

import java.io.Serializable;

/**
 * A picture picked on the device: its paths (original, cut, compressed, thumbnail), size, id, name and whether it is selected.
 */
public class LocalMedia implements Serializable {
    /**
     * When built by PictureResultParser, this is the file path for a file URI, or the full URI
     * text for any other scheme.
     */
    private String path;
    private String cutPath;
    private String compressPath;
    private String thumbPath;
    /**
     * Width and height stay 0 unless set; parsing a result never reads the image size.
     */
    private int width;
    private int height;
    private String imageId;
    private String imageName;
    /**
     * PictureResultParser marks every picture it returns as selected.
     */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
