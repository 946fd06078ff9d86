package com.scwang.smartrefresh.layout.api;

import androidx.annotation.RestrictTo;

/**
 * Extends RefreshInternal, and its only added method is restricted to library and subclass callers.
 */
public interface RefreshFooter extends RefreshInternal {

    @RestrictTo({
        RestrictTo.Scope.LIBRARY,
        RestrictTo.Scope.LIBRARY_GROUP,
        RestrictTo.Scope.SUBCLASSES
        })
    boolean setNoMoreData(boolean noMoreData);
}
