/*
 * Sends one sensors analytics event recording whether location permission is granted, optionally
 * limited to once per day through an AppPrefs flag.
 */
package com.pa.health.util;

import com.calviro.okpermission.PermissionUtil;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.app.BaseApplication;

/**
 * 定位权限授权状态上报
 *
 */
public class LocationAuthTracker {

    /**
     * 上报定位权限状态
     *
     * @param checkRecorded 为 true 时，若已记录过则不再上报
     */
    public static void reportLocationAuthorization(boolean checkRecorded) {
        // false forces a report; true reports only if today's flag is unset, so a second checked
        // call on the same day sends nothing.
        if (!checkRecorded || !AppPrefs.isStatisticPermissionToday()) {
            SensorsTracker.getInstance().track("is_authorize",
                    new SensorsPropertiesBuilder()
                            .putString("authorize_type", "位置权限")
                            .putBoolean("authorize_success",
                                    PermissionUtil.checkPermissions(
                                            BaseApplication.getInstance(),
                                            PermissionGroups.locationPermissions)));
            // Set after every report, forced ones included, so a later checked call today is
            // skipped.
            AppPrefs.markStatisticPermissionToday();
        }
    }
}
