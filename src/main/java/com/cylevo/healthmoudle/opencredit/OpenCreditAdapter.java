/*
 * Gives OpenCreditListener callbacks empty bodies so that a subclass overrides only the ones it
 * needs.
 */
package com.cylevo.healthmoudle.opencredit;

/**
 * The class stays abstract because onJoinResult has no body here, so every subclass must implement
 * it.
 */
public abstract class OpenCreditAdapter implements OpenCreditListener {
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLifecycleEnd(String state) {
    }

    @Override
    public void onStatusChanged(boolean isSuccess, String data) {
    }

    @Override
    public void onStatusDetail(boolean isSuccess, String method, String data) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onMessage(String method, String data) {
    }

    @Override
    public void onShowDialog(String params) {
    }

    @Override
    public void onNavigate(String event, String params) {
    }

    @Override
    public void onJump(String params) {
    }

    @Override
    public void onTrack(String method, String data) {
    }

    @Override
    public void onEvent(String method, String data) {
    }
}
