/*
 * Pairs a start call with a matching stop call for lifecycle-driven work.
 */
package com.pa.health.insurance.myorders.callback;

public interface LifecycleCallback {
  public void start();

  public void stop();
}
