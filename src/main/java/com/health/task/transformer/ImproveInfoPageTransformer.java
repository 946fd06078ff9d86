/*
 * Scales pages by their distance from the centre: position 0 shows at full size, ±0.5 at 0.95 and
 * ±1 or beyond at 0.9.
 */
package com.health.task.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 完善信息弹窗滑动效果适配器
 */
public class ImproveInfoPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE= 0.9f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        if(position<-1||position>1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }else {
            float scaleRate = Math.abs(position);
            float scale = MIN_SCALE+(1-MIN_SCALE)*(1-scaleRate);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

    }


}
