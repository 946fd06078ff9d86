package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Takes a non-null Context and j, and returns nothing.
 */
public interface c {
    void a(@NonNull Context context, @NonNull j layout);
}
