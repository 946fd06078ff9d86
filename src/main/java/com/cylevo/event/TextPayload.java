/*
 * Holds one public text string, stored as given and writable afterwards.
 */
package com.cylevo.event;

public class TextPayload {
    public String text;

    public TextPayload(String text) {
        this.text = text;
    }
}
