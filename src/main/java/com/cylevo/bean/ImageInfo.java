/*
 * Serializable record for one image: an id, a name, a local path, a remote address, an int type
 * and three further strings, all passed through unchanged by their accessors.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String imageId;
    private String imageName;
    /**
     * imagePath and imageUrl are independent, so either may be null while the other is set.
     */
    private String imagePath;
    private String imageUrl;
    /**
     * An int, so it reads 0 until set and an unset type cannot be told apart from a sent 0;
     * realType is a separate string that the class never ties to it.
     */
    private int imageType;
    private String isNeedMove;
    private String realType;
    private String moveReminder;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getIsNeedMove() {
        return isNeedMove;
    }

    public void setIsNeedMove(String isNeedMove) {
        this.isNeedMove = isNeedMove;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getMoveReminder() {
        return moveReminder;
    }

    public void setMoveReminder(String moveReminder) {
        this.moveReminder = moveReminder;
    }
}
