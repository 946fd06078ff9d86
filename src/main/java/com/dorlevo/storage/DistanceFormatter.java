/*
 * Converts metres to kilometres rounded to two decimals: 1234.5 m gives 1.23, and 999.996 m rounds
 * to 1.00. Zero or negative distances format as 0.00.
 */
package com.dorlevo.storage;

import java.util.Locale;

public class DistanceFormatter {

    public static String formatKilometers(double distanceMeters) {
        double km = Math.round(distanceMeters / 1000 * 100) / 100.0;
        return km > 0 ? String.format(Locale.CHINA, "%.2f", km) : "0.00";
    }

    public static int floorKilometers(double distanceMeters) {
        double km = Math.round(distanceMeters / 1000 * 100) / 100.0;
        return (int) Math.floor(km);
    }
}
