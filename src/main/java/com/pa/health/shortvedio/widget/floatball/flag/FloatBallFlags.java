/*
 * Holds float ball state as static fields that any class can read and change.
 */
package com.pa.health.shortvedio.widget.floatball.flag;

public class FloatBallFlags {

    public static boolean isFloatBallEnabled = true;

    public static boolean isFloatBallShowing = false;

    /**
     * 是否正在请求发放积分
     */
    public static boolean isGainPointsRequesting = false;

}
