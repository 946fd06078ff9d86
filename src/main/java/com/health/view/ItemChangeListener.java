/*
 * Declares one callback that takes an int code and a boolean up flag.
 */
package com.health.view;

public interface ItemChangeListener {
    void onChanged(int code, boolean up);
}
