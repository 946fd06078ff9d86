/*
 * Callback that reports an item position and its new checked state.
 */
package com.pa.health.templatenew.view;

public interface CheckedChangeListener {
    void onSelectionChanged(int position, boolean checked);
}
