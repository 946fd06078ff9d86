/*
 * Holds process-wide static settings shared by widget code; defaultValue is computed once, when
 * the class first loads, from AppConfig2.getApiUrl(false).
 */
package com.base.widget;

import com.cylevo.util.AppConfig2;

public class CommonConfig {
    public static final String defaultValue = AppConfig2.getApiUrl(false);

    public static boolean enabled = false;
    public static int position = 0;
    public static final Integer maxRetry = 6;
    public static int counter = 0;
}
