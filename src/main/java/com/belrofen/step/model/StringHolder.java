package com.belrofen.step.model;

/**
 * An event that carries one text: the step pages post their tag when they open.
 */
public class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
