/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: a wheel over the whole numbers from a minimum to a maximum, both included. */
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Object> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        return (Integer) o - minValue;
    }
}
