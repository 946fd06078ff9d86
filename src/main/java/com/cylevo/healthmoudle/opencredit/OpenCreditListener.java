/*
 * Callback set for the open-credit flow, covering join results, status, errors, messages,
 * navigation and tracking. onLifecycleEnd carries the OpenCreditLifecycleEnd annotation, which is
 * kept at runtime and can be read by reflection.
 */
package com.cylevo.healthmoudle.opencredit;

public interface OpenCreditListener {

    void onJoinResult(String status, String message);

    @OpenCreditLifecycleEnd
    void onLifecycleEnd(String event);

    void onStatusChanged(boolean isSuccess, String data);

    void onStatusDetail(boolean isSuccess, String requestMethod, String statusDetail);

    void onError(String error);

    void onMessage(String method, String message);

    void onShowDialog(String params);

    void onNavigate(String event, String url);

    void onJump(String params);

    void onTrack(String method, String data);

    void onEvent(String method, String data);

    void onRefresh();
}
