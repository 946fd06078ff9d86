/*
 * Receives the combined authorization result together with the caller's request code.
 */
package com.cylevo.util.hwHealth.callback;

import com.cylevo.util.hwHealth.bean.HwAllTypeAuthStatusBean;

public interface AllTypeAuthCallback {
    void onAllTypeResult(HwAllTypeAuthStatusBean bean, int requestCode);
}
