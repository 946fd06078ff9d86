package com.scwang.smartrefresh.layout.a;

/**
 * The common part of a refresh header and a refresh footer (see f).
 */
public interface h {
}
