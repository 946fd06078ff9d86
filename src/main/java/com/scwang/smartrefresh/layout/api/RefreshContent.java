/*
 * Contract between a refresh layout and its content: attaching to a RefreshKernel with content and
 * fixed-header views, supplying an animator update listener for a finishing offset, and taking
 * down events and a ScrollBoundaryDecider.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {

    void a(RefreshKernel refreshLayout, View contentView, View fixedHeader);

    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int offset);

    void a(int spinner, int offset, int extendHeight);

    void onActionDown(MotionEvent event);

    @NonNull
    View a();

    @NonNull
    View b();

    void setScrollBoundaryDecider(ScrollBoundaryDecider listener);

    void a(boolean isDragEnabled);

    boolean c();

    boolean d();
}
