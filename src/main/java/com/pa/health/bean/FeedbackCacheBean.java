/*
 * Caches a feedback draft: text, question type, phone and image paths. saveImageList turns Photo
 * objects into path strings, and obtainListPhoto turns the paths back into selected Photo objects,
 * so the two form a round trip. getFeedback and getImageList replace a null field with an empty
 * value.
 */
package com.pa.health.bean;

import com.pa.health.lib.photo.bean.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈在提交前的缓存实体类
 */
public class FeedbackCacheBean implements Serializable {

    private static final long serialVersionUID = -8283141657298474574L;
    private String feedback;//反馈内容
    private int questionType;//问题类型
    private String phone;//手机号
    private List<String> imageList;//图片列表

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void saveImageList(List<Photo> originImageList) {
        // Removes only the first null element, changing the caller's list in place; if the list is
        // then empty, imageList is cleared to null.
        originImageList.remove(null);
        if (originImageList.isEmpty()) {
            imageList = null;
            return;
        }
        // Reuses the current list by clearing it, so a list handed in earlier through setImageList
        // is overwritten as well.
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }
        for (Photo p : originImageList) {
            imageList.add(p.getPath());
        }
    }

    /**
     * @return 反馈内容
     */
    public String getFeedback() {
        // Stores the empty string back into the field, so later reads and serialization see ""
        // instead of null.
        if (feedback == null) {
            feedback = "";
        }
        return feedback;
    }

    /**
     * @return 问题类型
     */
    public int getQuestionType() {
        return questionType;
    }

    /**
     * @return 电话号码
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return 图片列表
     */
    public List<String> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    /**
     * @return
     * 将保存的图片路径转为Photo实体类对象
     */
    public List<Photo> obtainListPhoto() {
        // Goes through getImageList, so a null imageList becomes an empty list and the result is
        // empty. Each rebuilt Photo is marked selected.
        imageList=getImageList();
        List<Photo> photoList = new ArrayList<>();
        for (String imagePath : imageList) {
            Photo p = new Photo();
            p.setPath(imagePath);
            p.setSelected(true);
            photoList.add(p);
        }
        return photoList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
