package com.dorlevo.misc;

/**
 * Mutable holder of text and label; the constructor sets only text and leaves label null.
 */
public class StepPair {
    public String text;
    public String label;

    public StepPair(String text) {
        this.text = text;
    }
}
