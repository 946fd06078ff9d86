/*
 * Receives an authorization outcome as a result code, install flag and JSON text.
 */
package com.cylevo.util.hwHealth.callback;

public interface AuthResultListener {
    void onAuthResult(int resultCode, boolean installed, String authResultJson);
}
