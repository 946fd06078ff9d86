package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Takes a non-null Context and j; must return a non-null f.
 */
public interface a_2 {
    @NonNull
    f a(@NonNull Context context, @NonNull j layout);
}
