package com.base.config;

/**
 * Kinds of file the PDF screen is opened with (its "param_type"), as its fragment numbers them.
 */
public class ConfigConstants {

    public static final int TYPE_DOCUMENT = 2;
    public static final int TYPE_POLICY = 4;

    private ConfigConstants() {
    }
}
