package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Overloads of a differ only by parameters; a() and b() must return non-null Views.
 */
public interface e {

    void a(i refreshLayout, View contentView, View fixedHeader);

    ValueAnimator.AnimatorUpdateListener a(int offset);

    void a(int spinner, int offset, int extendHeight);

    void a(MotionEvent event);

    @NonNull
    View a();

    @NonNull
    View b();

    void a(k listener);

    void a(boolean isDragEnabled);

    boolean c();

    boolean d();
}
