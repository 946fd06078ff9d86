/*
 * Static checks used around locating: whether the GPS provider is enabled, whether any network is
 * connected, and whether an AMap result is error-free or of an accepted location type. Each method
 * returns false rather than throwing for a null result or a null manager, except isGpsReady, which
 * uses LocationManager without a null check.
 */
package com.draranor;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.AMapLocation;
import com.draranor.common.PermissionUtils;

public class LocationUtils {
	
	/**
	 * GPS 是否打开
	 */
	public static final boolean isGpsReady(Context context) {
		// When PermissionUtils.hasPermissions reports false for the two location permissions, this
		// returns false without querying LocationManager.
		if (!PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			return false;
		}
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
	
	/**
	 * 获取网络连接状态
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			// Scans every network and returns true at the first one in the CONNECTED state. A null
			// manager, a null array or no connected network gives false.
			NetworkInfo[] info = conn.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

    /**
     * 定位成功(有结果且没有错误码)
     */
    public static boolean isValidLocation(AMapLocation location) {
        // Error code 0 marks success; null is treated as a failure.
        return location != null && location.getErrorCode() == 0;
    }

    /**
     * 判断定位数据是否可靠
     */
    public static boolean isReliableLocation(AMapLocation location) {
        if (location == null) {
            return false;
        }
        // Accepts only location types 1, 5 and 6; null and any other type give false. The error
        // code is not checked, so callers wanting both conditions combine this with
        // isValidLocation.
        return (location.getLocationType() == 1) ||
                (location.getLocationType() == 5) ||
                (location.getLocationType() == 6);
    }
}
