/*
 * Static helper that adds the given view as the last child of the ViewGroup.
 */
package com.pa.onlineservice.robot.utils;

import android.view.View;
import android.view.ViewGroup;

/***
 *添加自定义的item
 */
public class CommonAddView {

    public static void addViewItem(ViewGroup viewGroup,View view){
        viewGroup.addView(view);
    }
}
