package com.dorlevo.misc;

/**
 * Mutable holder of one String value, set at construction and publicly writable.
 */
public class StepValue {
    public String value;

    public StepValue(String value) {
        this.value = value;
    }
}
