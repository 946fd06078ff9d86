/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: the items of a wheel. */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
