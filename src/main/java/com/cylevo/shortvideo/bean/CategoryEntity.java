/*
 * Serializable wrapper around the category list. It is null until set, and the getter returns the
 * stored list itself, so changes to it show in this object.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The short-video categories.
 */
@Keep
public class CategoryEntity implements Serializable {
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
}
