/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: an item that tells the text a picker shows for it. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
