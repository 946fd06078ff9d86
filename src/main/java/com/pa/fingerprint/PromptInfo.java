/*
 * Holds four optional texts for the fingerprint prompt, set one at a time through setters and read
 * back by whoever builds the prompt. Because it is Serializable, it can be carried in an Intent or
 * Bundle.
 */
package com.pa.fingerprint;

import java.io.Serializable;

/**
 * Texts of the system fingerprint prompt; empty ones fall back to the default strings.
 */
public class PromptInfo implements Serializable {
    private String title;
    private String subtitle;
    private String description;
    /**
     * Label of the button that closes the prompt; null until it is set.
     */
    private String negativeText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
}
