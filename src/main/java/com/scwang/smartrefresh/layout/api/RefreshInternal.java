package com.scwang.smartrefresh.layout.api;

/**
 * The common part of a refresh header and a refresh footer (see RefreshFooter).
 */
public interface RefreshInternal {
}
