package com.dorlevo.util;

/**
 * Callback for step count events.
 */
public interface StepListener {
    void onStep(int step);
    void onFinish();
}
