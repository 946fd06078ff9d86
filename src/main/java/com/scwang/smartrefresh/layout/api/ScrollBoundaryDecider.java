package com.scwang.smartrefresh.layout.api;

/**
 * Decides where the content of a refresh layout counts as scrolled to its start or end (see RefreshContent).
 */
public interface ScrollBoundaryDecider {
}
