package com.belrofen.step.lib;

/**
 * Hears a step counter: today's total, a new day, and the outcome of a step sync
 * (state 1: same day, 2: the synced day is not today).
 */
public interface StepListener {

    void onStepChanged(String date, int step);

    void onDateChanged(String date);

    void onSyncResult(String from, int state, String date, int step);
}
