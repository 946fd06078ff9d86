/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: told the index a wheel has settled on. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
