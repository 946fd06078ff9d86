/*
 * Contract for a custom refresh header: it builds its view, then is told of state changes, start,
 * finish and pull movement.
 */
package com.pa.health.template.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 实现一个自定义的刷新头
 */
public interface RefreshHeader {
    @NonNull
    View onCreateView(ViewGroup parent);

    void onStateChanged(int newState, View headerView);

    void onStart(View headerView);

    void onFinish(View headerView);

    void onMove(float x, float y, View headerView);

}
