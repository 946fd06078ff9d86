/*
 * Generic receiver for health data results, typed by the BaseHealthData subclass it delivers.
 */
package com.cylevo.util.hwHealth.callback;

import com.cylevo.util.hwHealth.bean.BaseHealthData;

public interface HealthDataCallback<T extends BaseHealthData> {

    void onHealthDataResult(int requestCode, boolean installed, T healthData);
}
