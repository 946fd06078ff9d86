package com.pa.health.insurance.myorders.a;

/**
 * Implementations receive start and stop with no arguments and return nothing.
 */
public interface LifecycleCallback {
  public void start();

  public void stop();
}
