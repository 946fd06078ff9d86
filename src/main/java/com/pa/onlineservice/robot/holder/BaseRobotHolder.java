/*
 * Common binding entry for robot chat view holders: put an AppMessage into the view using a
 * context and a SelectableTextHelper.
 */
package com.pa.onlineservice.robot.holder;

import android.content.Context;

import com.pa.netty.message.AppMessage;
import com.pa.onlineservice.robot.view.SelectableTextHelper;

public interface BaseRobotHolder {
    void handle(AppMessage result , Context context, SelectableTextHelper selectableTextHelper);
}
