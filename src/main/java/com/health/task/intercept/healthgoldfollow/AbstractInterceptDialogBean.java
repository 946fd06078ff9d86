/*
 * Holds an intercept dialog's image URL, router string and bitmap. Subclasses define isNil, and
 * isUsed is true only when both imageUrl and router are non-empty.
 */
package com.health.task.intercept.healthgoldfollow;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * description：健康积分跟进弹窗数据
 */
public abstract class AbstractInterceptDialogBean implements Serializable {

    public String imageUrl;
    public String router;
    public Bitmap bitmap;
    public abstract boolean isNil();
    public boolean isUsed(){
        if(TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(router)){
            return false;
        }
        return true;
    }

}
