/*
 * Listener for an integral query; subclasses handle a loaded result, an error code with message,
 * or a point and confirm pair.
 */
package com.health.integral.callback;

import com.health.exercise.integral.bean.HealthQueryIntegralBean;

public abstract class IntegralQueryCallback {

    abstract public void onIntegralLoaded(String beg, int days, HealthQueryIntegralBean bean);

    abstract public void onError(int code, String message);

    abstract public void onDataReceived(String point, String confirm);
}
