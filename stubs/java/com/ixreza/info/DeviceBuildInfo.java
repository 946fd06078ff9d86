// Stand-in for the IxreZa APM agent, which no registry serves: the key of the device state.
package com.ixreza.info;

import android.os.Build;

public class DeviceBuildInfo {
    public static String stateIndex = Build.MODEL + "_" + Build.VERSION.SDK_INT;
}
