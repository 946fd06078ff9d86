/*
 * Carries one string code in a final field that is fixed once constructed.
 */
package com.cylevo.event;

public class CodeEvent {
    public final String code;
    public CodeEvent(String code) {
        this.code= code;
    }
}
