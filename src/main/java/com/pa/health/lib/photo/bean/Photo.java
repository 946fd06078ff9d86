/*
 * Holds one picked photo through its upload: the local file paths and size, the selection flag,
 * the upload state, and what the server answered. The server's answer arrives as another Photo,
 * and photo2ToPhoto1 moves it onto the local one, so the same class is both the item sent and the
 * reply read back. getNativePicturePath decides which local file is shown. All fields are plain
 * mutable state with no synchronisation, and the class is Serializable so a Photo can be put in an
 * Intent or Bundle.
 */
package com.pa.health.lib.photo.bean;

import java.io.Serializable;

/**
 * A photo picked for upload: local paths, its upload type and state, and the server's image id
 * and url once uploaded.
 */
public class Photo implements Serializable {

    /**
     * States of one upload, from not yet started to done or failed; the class only stores the
     * value and never changes it on its own.
     */
    public enum UPLOAD_TYPE {
        UPLOAD_DEFAULT, UPLOAD_START, UPLOADING, UPLOAD_DONE, UPLOAD_FAILS
    }

    private String path;
    private String cutPath;
    private String compressPath;
    private String thumbPath;
    private int width;
    private int height;
    private String imageId;
    private String imageName;
    private String imageUrl;
    private boolean selected;
    /**
     * A new Photo starts as UPLOAD_DEFAULT, and it changes only through setUploadType.
     */
    private UPLOAD_TYPE uploadType = UPLOAD_TYPE.UPLOAD_DEFAULT;
    private UploadPhotoType uploadPhotoType;
    private String isNeedMove;
    private String moveReminder;
    private String realType;
    /** The uploaded file's key on the server, and the message the upload answered with. */
    private String key;
    private String desc;

    /** Copies what the upload answered (image id, url, name, move hints, key and message) onto the photo. */
    public static void photo2ToPhoto1(Photo photo, Photo response) {
        photo.setImageId(response.getImageId());
        photo.setImageUrl(response.getImageUrl());
        // A null name in the reply keeps the local name. Every other field is overwritten even
        // when the reply holds null for it.
        if (response.getImageName() != null) {
            photo.setImageName(response.getImageName());
        }
        photo.setIsNeedMove(response.getIsNeedMove());
        photo.setMoveReminder(response.getMoveReminder());
        photo.setRealType(response.getRealType());
        photo.setKey(response.getKey());
        photo.setDesc(response.getDesc());
    }

    /** The local file to show: the compressed copy when there is one, else the picked file. */
    public String getNativePicturePath() {
        // Both a null and an empty compressPath fall back to path. For example, compressPath ""
        // with path "/a.jpg" gives "/a.jpg". The result is null when path is null as well.
        return compressPath != null && !compressPath.isEmpty() ? compressPath : path;
    }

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UPLOAD_TYPE getUploadType() {
        return uploadType;
    }

    public void setUploadType(UPLOAD_TYPE uploadType) {
        this.uploadType = uploadType;
    }

    public UploadPhotoType getUploadPhotoType() {
        return uploadPhotoType;
    }

    public void setUploadPhotoType(UploadPhotoType uploadPhotoType) {
        this.uploadPhotoType = uploadPhotoType;
    }

    public String getIsNeedMove() {
        return isNeedMove;
    }

    public void setIsNeedMove(String isNeedMove) {
        this.isNeedMove = isNeedMove;
    }

    public String getMoveReminder() {
        return moveReminder;
    }

    public void setMoveReminder(String moveReminder) {
        this.moveReminder = moveReminder;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
