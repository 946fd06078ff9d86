/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: told that a picker has been dismissed. */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
