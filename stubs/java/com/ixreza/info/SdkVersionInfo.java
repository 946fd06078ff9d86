// Stand-in for the IxreZa APM agent, which no registry serves: the key of the SDK state.
package com.ixreza.info;

import android.os.Build;

public class SdkVersionInfo {
    public static String stateIndex = "sdk_" + Build.VERSION.SDK_INT;
}
