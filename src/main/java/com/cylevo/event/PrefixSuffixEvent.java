/*
 * Pairs a prefix string with a suffix string, both public and mutable.
 */
package com.cylevo.event;

public class PrefixSuffixEvent {
    public String prefix;
    public String suffix;
    public PrefixSuffixEvent(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
