/*
 * Contract for opening the gesture-pattern setup or verification screens and for clearing the
 * pattern, each from a Context.
 */
package com.pa.health.lib.component.pattern;

import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface PatternProvider extends BaseProvider {

    /**
     * 跳转设置手势页面
     */
    public void openPatternSetting(Context context);


    /**
     * 打开手势验证页面
     */
    public void openPatternVerify(Context context);

    /**
     * 清除手势密码
     */
    public void clearPattern(Context context);

}
