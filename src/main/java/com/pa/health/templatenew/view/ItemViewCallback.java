/*
 * Callback through which a host builds item views, follows their binding and recycling, and is
 * told of position changes and drag offsets.
 */
package com.pa.health.templatenew.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ItemViewCallback {
    /**
     * 创建itemView的View
     */
    @NonNull
    View createView(ViewGroup parent);

    /**
     * 该itemView加载时会回调
     */
    void onBind(View holderView);

    /**
     * 该view被回收时触发
     */
    void onUnbind(View holderView);

    /**
     * View位置发生变化时触发
     */
    void onPositionChanged(int newPosition, View itemView);

    /**
     * 拖拽中触发
     */
    void onDrag(float dX, float dY, View itemView);
}
