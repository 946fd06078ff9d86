// Stand-in for the Huawei Health Kit, which no registry serves: authorization is granted at once for every type asked for.
package com.huawei.hihealthkit.auth;

import android.content.Context;
import java.util.Arrays;

public class HiHealthAuth {
    public static void requestAuthorization(Context context, int[] writeTypes, int[] readTypes,
                                            IAuthorizationListener listener) {
        listener.onResult(0, null);
    }

    public static void getDataAuthStatusEx(Context context, int[] writeTypes, int[] readTypes,
                                           IDataAuthStatusListener listener) {
        listener.onResult(0, "success", granted(writeTypes), granted(readTypes));
    }

    private static int[] granted(int[] types) {
        int[] result = new int[types == null ? 0 : types.length];
        Arrays.fill(result, 1);
        return result;
    }
}
