/*
 * Formats seconds as clock or pace strings, and formats dates with SimpleDateFormat in the default
 * locale and time zone, creating a new formatter on each call.
 */
package com.dorlevo.storage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    /**
     * Each field is zero-padded to two digits, so 3725 gives 01:02:05; hours above 99 simply print
     * more digits.
     */
    public static String formatDuration(int time) {
        String hh = time / 3600 > 9 ? (time / 3600 + "") : ("0" + time / 3600);

        int second = time % 3600;

        String mm = second / 60 > 9 ? (second / 60 + "") : ("0" + second / 60);

        String ss = second % 60 > 9 ? (second % 60 + "") : ("0" + second % 60);

        return hh + ":" + mm + ":" + ss;
    }

    public static String formatPace(int time) {
        // Minutes are not wrapped into hours: 3725 seconds gives 62'05".
        int min = (time / 3600) * 60 + ((time % 3600) / 60);
        String minu = min + "";
        String minute = min > 9 ? minu : ("0" + minu);

        int len = time % 3600;
        String sec = (len % 60) + "";
        String second = (len % 60) > 9 ? sec : ("0" + sec);

        return minute + "'" + second + "\"";
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static String formatTimestamp(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The string must hold epoch milliseconds; anything else makes parseLong throw
        // NumberFormatException.
        long time = Long.parseLong(s);
        return formatter.format(new Date(time));
    }
}
