package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Most methods return RefreshKernel so calls can be chained; getRefreshLayout() must return a non-null RefreshLayout.
 */
public interface RefreshKernel {

    RefreshKernel a(@NonNull RefreshInternal component, int hasIndex);

    RefreshKernel a(@NonNull RefreshInternal component, boolean fixed);

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel a(boolean enabled);

    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel a(int delayed, boolean sucess);

    ValueAnimator animSpinner(int value);

    RefreshKernel b();

    RefreshKernel b(int delayed);
}
