package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Most methods return i so calls can be chained; a() must return a non-null j.
 */
public interface i {

    i a(@NonNull h component, int hasIndex);

    i a(@NonNull h component, boolean fixed);

    i a(@NonNull RefreshState state);

    i a(boolean enabled);

    @NonNull
    j a();

    i a(int delayed, boolean sucess);

    ValueAnimator a(int value);

    i b();

    i b(int delayed);
}
