package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The d overloads, j and f return j, allowing chaining; d(float) expects a value from 1.0 to 10.0.
 */
public interface j {

    j d(boolean enabled);

    j d(@FloatRange(from = 1.0, to = 10.0) float rate);

    j j(boolean enabled);

    j f();

    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();
}
