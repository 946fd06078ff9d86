// Stand-in for the Huawei Health Kit, which no registry serves: no health data is stored on this device, so counts answer 0 and queries an empty list.
package com.huawei.hihealthkit.data.store;

import android.content.Context;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import java.util.ArrayList;

public class HiHealthDataStore {
    public static void getCount(Context context, HiHealthDataQuery query, ResultCallback callback) {
        callback.onResult(0, 0);
    }

    public static void execQuery(Context context, HiHealthDataQuery query, int timeout, ResultCallback callback) {
        callback.onResult(0, new ArrayList<Object>());
    }
}
