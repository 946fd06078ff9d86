/*
 * Formats the current time or a given millisecond time with a caller-supplied pattern, using one
 * SimpleDateFormat per thread held in a ThreadLocal, because SimpleDateFormat instances must not
 * be shared between threads.
 */
package com.dorlevo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helper for date formatting.
 */
public class DateFormatUtil {

    private static ThreadLocal<SimpleDateFormat> formatterHolder = new ThreadLocal<>();

    public static SimpleDateFormat getFormatter() {
        SimpleDateFormat formatter = formatterHolder.get();
        if (formatter == null) {
            formatter = new SimpleDateFormat();
            formatterHolder.set(formatter);
        }
        return formatter;
    }

    public static String formatDate(String format) {
        // applyPattern changes this thread's formatter, so the pattern stays in effect until the
        // next call on the same thread sets another.
        getFormatter().applyPattern(format);
        Date date = new Date(System.currentTimeMillis());
        return getFormatter().format(date);
    }

    public static String formatTime(long time, String format) {
        getFormatter().applyPattern(format);
        return getFormatter().format(new Date(time));
    }
}
