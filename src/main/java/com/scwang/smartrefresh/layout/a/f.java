package com.scwang.smartrefresh.layout.a;

import androidx.annotation.RestrictTo;

/**
 * Extends h, and its only added method is restricted to library and subclass callers.
 */
public interface f extends h {

    @RestrictTo({
        RestrictTo.Scope.LIBRARY,
        RestrictTo.Scope.LIBRARY_GROUP,
        RestrictTo.Scope.SUBCLASSES
        })
    boolean a(boolean leftWontMoveContent);
}
