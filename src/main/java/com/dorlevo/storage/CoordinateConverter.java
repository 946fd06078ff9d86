/*
 * Converts a coordinate in three steps: it subtracts fixed offsets, takes the radius and angle of
 * the result with small sine and cosine corrections, and turns them back into latitude and
 * longitude.
 */
package com.dorlevo.storage;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    @NonNull
    public static LatLng correctLatLng(double lat, double lng) {
        // 52.35987755982988 is PI * 3000 / 180
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);

        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
