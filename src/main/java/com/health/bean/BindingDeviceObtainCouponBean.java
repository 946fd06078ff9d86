/*
 * Holds a title, message, forward address and status. isShowHintDialog needs status "1" and a
 * non-empty message, and getTitle puts a single space in place of an empty title.
 */
package com.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BindingDeviceObtainCouponBean implements Serializable {
    public String title;
    public String msg;
    public String forwardUrl;
    public String status;

    public boolean isShowHintDialog() {
        return TextUtils.equals(status, "1") && !TextUtils.isEmpty(msg);
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? " " : title;
    }
}
