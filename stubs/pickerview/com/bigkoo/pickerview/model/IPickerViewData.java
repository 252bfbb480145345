// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview) IPickerViewData: an option that gives its own text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
