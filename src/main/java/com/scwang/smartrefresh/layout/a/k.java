package com.scwang.smartrefresh.layout.a;

/**
 * Decides where the content of a refresh layout counts as scrolled to its start or end (see e).
 */
public interface k {
}
