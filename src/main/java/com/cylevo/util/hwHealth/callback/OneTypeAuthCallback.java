/*
 * Receives one data type's authorization status with the caller's request code.
 */
package com.cylevo.util.hwHealth.callback;

import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;

public interface OneTypeAuthCallback {
    void onOneTypeResult(HwOneTypeAuthStatusBean bean, int requestCode);
}
