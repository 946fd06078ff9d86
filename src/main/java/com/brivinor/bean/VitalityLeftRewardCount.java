package com.brivinor.bean;

import java.io.Serializable;

/**
 * The answer of vitalityLeftRewardCount: how many rewards the user has not claimed yet.
 */
public class VitalityLeftRewardCount implements Serializable {
    private int left;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
